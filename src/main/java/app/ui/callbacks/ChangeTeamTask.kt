/*
 * Changes the current instance's team to teamId through the remote client on a background thread;
 * on the main thread it then stores and saves the new id and marks preferences changed, or shows
 * an error toast. doInBackground creates the client into request, which onPostExecute reads for
 * errorMessage, and returns null without any request once the context is collected. The callback,
 * when still reachable, gets the same outcome.
 */
package app.ui.callbacks

import android.content.Context
import android.os.AsyncTask
import app.remote.ComputerMonitorClient
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.preferences.InstanceManager
import app.toast.ToastUtils
import java.lang.ref.WeakReference

class ChangeTeamTask(
    private val teamId: String,
    appContext: Context,
    private val callback: ChangeTeamCallback?,
) : AsyncTask<Void, Void, Boolean>() {

    private var request: ComputerMonitorClient? = null

    private val callbackRef: WeakReference<ChangeTeamCallback?> = WeakReference(callback)
    /**
     * The context is weak so a pending task does not keep it alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(appContext)

    override fun doInBackground(vararg params: Void?): Boolean? {
        val context = contextRef.get()

        return if (context != null) {
            request = ComputerMonitorClient(context)

            request!!.changeTeam(teamId)
        } else {
            null
        }
    }

    override fun onPostExecute(isSuccess: Boolean?) {
        // A null result or any error message counts as failure.
        val success = request?.errorMessage == null && isSuccess == true
        if (success) {
            InstanceManager.current().teamId = teamId.toInt()
            InstanceManager.current().save()
            PcMonitorApp.getPreferences().setChanged(true)
        } else {
            ToastUtils.show(contextRef.get(), R.string.error_change_team_attempt)
        }

        // Skipped if no callback was given.
        callbackRef.get()?.onResult(success)
    }
}
