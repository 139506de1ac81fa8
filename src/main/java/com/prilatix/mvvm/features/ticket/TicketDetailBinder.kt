package com.prilatix.mvvm.features.ticket

import app.ticket2.EditableTicket
import app.util3.setVisible
import web.loadDataInline

/**
 * Shows the edited ticket in the form: its title, its message, and the name of each picked value.
 */
internal class TicketDetailBinder(private val owner: EditTicketFragment) : (EditableTicket) -> Unit {
    override fun invoke(ticket: EditableTicket) {
        val binding = owner.binding
        // The title is only written when it differs, so typing in the field is not disturbed.
        if (binding.titleEditText.text.toString() != ticket.title.orEmpty()) {
            binding.titleEditText.setText(ticket.title.orEmpty())
        }
        val message = ticket.message.orEmpty()
        (!message.isBlank()).setVisible(binding.messageWebView)
        message.isBlank().setVisible(binding.emptyMessageContainer)
        if (message.isNotBlank()) {
            binding.messageWebView.loadDataInline(message)
        }
        binding.statusRowItem.setValue(ticket.status?.name)
        binding.priorityRowItem.setValue(ticket.priority?.name)
        binding.assigneeRowItem.setValue(ticket.assignee?.name)
        binding.queueRowItem.setValue(ticket.queue?.name)
        binding.contactRowItem.setValue(ticket.contact?.name)
        binding.sourceRowItem.setValue(ticket.source?.name)
        binding.ticketTypeRowItem.setValue(ticket.ticketType?.name)
        binding.ccRowItem.setValue(ticket.cc.joinToString { it.name })
        if (ticket.requester != null) {
            binding.authorRowItem.setValue(ticket.requester?.name)
        }
    }
}
