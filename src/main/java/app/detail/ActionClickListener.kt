/*
 * Dispatches a click to one of three actions chosen by kind, casting target to the type that
 * action needs, so a target of another type throws ClassCastException.
 */
package app.detail

import android.os.Bundle
import android.view.View
import com.prilatix.mvvm.core.ui.FragmentLauncher
import com.prilatix.mvvm.features.ticket.ReplyFragment
import com.prilatix.mvvm.features.ticket.TicketDetailFragment
import app.listeners.ActionHandler

class ActionClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> SystemDetailsFragment.showAgentOutdatedMessage(target as SystemDetailsFragment)
      1 -> {
        val fragment = target as TicketDetailFragment
        // Throws if the fragment has no arguments or no arg_ticket_id; the id is handed to
        // ReplyFragment under the key arg_id.
        val ticketId = fragment.requireArguments().getString("arg_ticket_id")!!
        val bundle = Bundle()
        bundle.putString("arg_id", ticketId)
        FragmentLauncher.start(fragment.activity, ReplyFragment::class.java, bundle, false)
      }
      else -> ActionHandler.handleClick(target as ActionHandler)
    }
  }
}
