/*
 * On click, builds a delete-ticket confirmation dialog from string resources and shows it, routing
 * the user's answer to the fragment's onConfirmDialogClick.
 */
package com.prilatix.mvvm.features.ticket

import android.view.View
import com.prilatix.R
import app.dialog.AlertDialogFragment

class DeleteTicketClickListener(private val fragment: TicketDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val title = fragment.getString(R.string.delete_ticket)
        val message = fragment.getString(R.string.ask_delete_ticket)
        val dialog = AlertDialogFragment.Factory.newInstance(title, message)
        dialog.setCallback(fragment::onConfirmDialogClick)
        // The child manager ties the dialog to this fragment's lifecycle.
        dialog.show(fragment.childFragmentManager, "ConfirmDialogFragment")
    }
}
