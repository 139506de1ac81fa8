/*
 * Turns a numeric session error code into a user-facing string.
 */
package app.remotedesktop

import android.content.Context
import com.prilatix.R

object ErrorMessages {
    /**
     * Most codes map to a fixed resource and ignore message. Codes 2 and 4 return the message
     * unchanged unless it is blank, so only whitespace also counts as empty. Code 16 inserts the
     * message into a template. Any other code, for example 42, yields error_unknown_code formatted
     * with 42. For example, i = 2 with "Quota exceeded" returns that text as given, not localised.
     */
    fun getErrorMessage(c: Context, message: String, i: Int): String {
        return when (i) {
            1 -> c.getString(R.string.error_account_not_found)
            2 -> {
                if (message.isBlank()) c.getString(R.string.error_custom)
                else message
            }
            3 -> c.getString(R.string.error_invalid_server_license)
            4 -> {
                if (message.isBlank()) c.getString(R.string.error_server_generic)
                else message
            }
            5 -> c.getString(R.string.error_client_old_lib)
            6 -> c.getString(R.string.error_client_old_app)
            7 -> c.getString(R.string.error_agent_old_lib)
            8 -> c.getString(R.string.error_agent_old_app)
            9 -> c.getString(R.string.error_invalid_arguments)
            10 -> c.getString(R.string.error_timeout)
            11 -> c.getString(R.string.error_agent_libs_not_found)
            12 -> c.getString(R.string.error_agent_updating_rd)
            13 -> c.getString(R.string.error_agent_101)
            14 -> c.getString(R.string.error_user_agent_not_found)
            15 -> c.getString(R.string.error_agent_102)
            16 -> {
                if (message.isBlank()) c.getString(R.string.error_agent_exception)
                else c.getString(R.string.error_agent_exception_with_msg, message)
            }
            17 -> c.getString(R.string.error_agent_start_failed)
            18 -> c.getString(R.string.error_agent_access_denied)
            else -> c.getString(R.string.error_unknown_code, i)
        }
    }
}
