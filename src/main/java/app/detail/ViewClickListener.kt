/*
 * Handles two clicks by kind: 0 shows a login-expired toast through the ImageView target's
 * context, and any other kind opens the ticket detail of the LogTimeEditFragment target.
 */
package app.detail

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.ticket.LogTimeEditFragment

class ViewClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> Toast.makeText((target as ImageView).context, "Authentication has expired. Login required", Toast.LENGTH_SHORT).show()
      else -> LogTimeEditFragment.openTicketDetail(target as LogTimeEditFragment)
    }
  }
}
