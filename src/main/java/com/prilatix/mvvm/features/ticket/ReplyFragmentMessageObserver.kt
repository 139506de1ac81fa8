/*
 * Shows the message in the web view when it has non-whitespace text, and otherwise shows the
 * empty-message container instead.
 */
package com.prilatix.mvvm.features.ticket

import app.databinding.TicketDetailBinding2
import app.util3.setVisible
import web.loadDataInline

class ReplyFragmentMessageObserver(private val binding: TicketDetailBinding2) : (String) -> Unit {
    override fun invoke(message: String) {
        // A whitespace-only message such as "  " counts as empty.
        val isEmpty = message.isBlank()
        if (isEmpty) {
            false.setVisible(binding.messageWebView)
            true.setVisible(binding.emptyMessageContainer)
        } else {
            true.setVisible(binding.messageWebView)
            false.setVisible(binding.emptyMessageContainer)

            binding.messageWebView.loadDataInline(message)
        }
    }
}
