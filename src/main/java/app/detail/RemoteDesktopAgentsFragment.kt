/*
 * Lists the remote desktop sessions of the current computer and opens a chosen one in
 * RemoteDesktopActivity. loadInBackground asks the client for agents, keeps any uris the response
 * carries and wraps the result, and buildItems turns that wrapper into either one footer message
 * or local and remote sections. Picking an item stores it in selectedAgent, and the next
 * onConfigured call with step 0 launches it once. The companion loads the native library when the
 * class is first initialised, and a failure replaces the list with an error footer.
 */
package app.detail

import android.content.Intent
import android.os.Bundle
import app.adhoc.FooterItem
import app.adhoc.ListHeaderItem
import app.adhoc.ListItem
import app.adhoc.RdAgentItem
import app.di2.AppDiHelper
import app.loaders.ListController
import app.remote.ComputerMonitorClient
import app.remotedesktop.ErrorMessages
import app.util3.DeviceUtils
import app.util3.ResourceUtils
import com.prilatix.PcMonitorApp
import com.prilatix.R
import com.prilatix.data.types.rd.GetRDAgentsRequest
import com.prilatix.data.types.rd.RDAgent
import com.prilatix.data.types.rd.RDAgentsResponseWrapper
import com.prilatix.mvvm.features.rd.RemoteDesktopActivity
import java.io.Serializable

class RemoteDesktopAgentsFragment : ListController<Serializable>() {
    /**
     * Kept across recreation through the "selected" key written in onRestoreState and read back in
     * setupContext.
     */
    private var selectedAgent: RDAgent? = null
    private val nativeLib = AppDiHelper()
    /**
     * Uris from the latest response that carried them; a response without uris leaves the previous
     * value in place.
     */
    private var sessionUris = ""
    /**
     * Counts consecutive empty session lists; only a non-empty list resets it, so error responses
     * in between do not.
     */
    private var sessionRetries = 0

    override fun onConfigured(step: Int) {
        if (step == 0) {
            if (selectedAgent != null) {
                val agent = selectedAgent
                // Cleared before launching so a later step 0 call does not start the same session
                // again.
                selectedAgent = null
                val themeId = if (DeviceUtils.isDarkTheme(context)) R.style.Theme2_Brand_Dark_Base else R.style.Theme2_Brand_Light_Base
                // The session is read-only if either the agent or the computer is marked
                // read-only, and the activity theme follows the dark or light setting.
                fragment.startActivityForResult(Intent(fragment.requireActivity(), RemoteDesktopActivity::class.java).putExtra("extra_computer_id", PcMonitorApp.getComputer()!!.Identifier).putExtra("extra_agent_id", agent!!.id).putExtra("extra_is_read_only", agent.readOnly || PcMonitorApp.getComputer()!!.isReadOnly).putExtra("extra_uris", sessionUris).putExtra("extra_theme", themeId), 0)
            }
        }
    }

    override fun setupContext(savedInstanceState: Bundle?, extras: Bundle?) {
        super.setupContext(savedInstanceState, extras)
        nativeLib.initDi2()
        if (savedInstanceState != null) {
            selectedAgent = savedInstanceState.getSerializable("selected") as RDAgent?
        }
    }

    override fun onStart() {
        nativeLib.clearDi2()
    }

    override fun onRestoreState(outState: Bundle) {
        outState.putSerializable("selected", selectedAgent)
    }

    override fun buildItems(result: Serializable?): ArrayList<ListItem<*>> {
        val resp = result as RDAgentsResponseWrapper?
        val context = context
        val items = ArrayList<ListItem<*>>()
        // Checks run in this order and each returns a single footer: library failure, no result
        // yet, a JNI exception, a missing response, a non-zero error code, then an empty session
        // list.
        if (libraryLoadError != null) {
            val message = ResourceUtils.getFormattedString(context, R.string.remote_control_not_available, libraryLoadError.toString())
            items.add(FooterItem(message))
            return items
        } else if (resp == null) {
            val message = ResourceUtils.getString(context, R.string.loading_sessions)
            items.add(FooterItem(message))
            return items
        } else if (resp.JNIException != null) {
            val message = ResourceUtils.getFormattedString(context, R.string.remote_control_not_available, resp.JNIException!!.toString())
            items.add(FooterItem(message))
            return items
        } else if (resp.Response == null) {
            val message = ResourceUtils.getString(context, R.string.data_not_available)
            items.add(FooterItem(message))
            return items
        } else if (resp.Response!!.errorCode != 0) {
            val errorCode = resp.Response!!.errorCode
            val errorMessage = ErrorMessages.getErrorMessage(context, resp.Response!!.errorMessage, errorCode)
            items.add(FooterItem(errorMessage))
            return items
        } else if (resp.Response!!.availableSessions.isEmpty()) {
            // The first few empty answers are treated as sessions still loading
            if (sessionRetries < 3) {
                // With the count at 0, 1 and 2 the loading text is shown and the count rises; the
                // fourth empty answer in a row finds it at 3 and reports no sessions.
                sessionRetries++
                val message = ResourceUtils.getString(context, R.string.loading_sessions)
                items.add(FooterItem(message))
                return items
            }
            val message = ResourceUtils.getString(context, R.string.no_sessions_found)
            items.add(FooterItem(message))
            return items
        }

        val rdItems = resp.Response!!.availableSessions
        val localItemList = ArrayList<ListItem<*>>()
        val localTitle = ResourceUtils.getString(context, R.string.local)
        localItemList.add(ListHeaderItem(localTitle))
        val remoteItemList = ArrayList<ListItem<*>>()
        val remoteTitle = ResourceUtils.getString(context, R.string.remote)
        remoteItemList.add(ListHeaderItem(remoteTitle))

        for (item in rdItems) {
            val adHocItem = RdAgentItem(item)
            if (item.isConsoleSession) {
                localItemList.add(adHocItem)
            } else {
                remoteItemList.add(adHocItem)
            }
        }
        // Each list starts with its header, so a size above 1 means at least one agent; a section
        // with no agents is left out entirely.
        if (localItemList.size > 1) {
            items.addAll(localItemList)
        }
        if (remoteItemList.size > 1) {
            items.addAll(remoteItemList)
        }
        sessionRetries = 0
        return items
    }

    override fun onItemAdded(item: ListItem<*>) {
        // The cast assumes every item wraps an RDAgent; the launch itself waits for onConfigured.
        selectedAgent = item.item as RDAgent?
        setTitleRes(0)
    }

    override fun getRefreshInterval(): Int? {
        return 3
    }

    override fun getTitle2(): String {
        return ResourceUtils.getFormattedString(getContext(), R.string.remote_desktop_title, PcMonitorApp.getComputer()!!.Name)
    }

    override fun loadInBackground(client: ComputerMonitorClient): Serializable? {
        if (libraryLoadError != null) {
            // No request is made without the library; the error is still wrapped so a result is
            // returned, though buildItems reports the stored error first.
            return RDAgentsResponseWrapper(libraryLoadError)
        } else {
            val req = GetRDAgentsRequest()
            req.setClientAppVersion(2)
            req.setClientLibVersion(nativeLib.getModelValue())
            val response = client.getRdAgents(PcMonitorApp.getComputer()!!.Identifier, req)
            if(response != null && response.uris != null) {
                sessionUris = response.uris!!
            }
            return RDAgentsResponseWrapper(response)
        }
    }

    companion object {
        // Set when the native RDP library could not be loaded; shown instead of the session list
        private var libraryLoadError: UnsatisfiedLinkError? = null
        /**
         * Runs once when the class is initialised, so a failed load is not retried while the
         * process lives.
         */
        init {
            try {
                System.loadLibrary("welnenia-android")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                libraryLoadError = e
            }
        }
    }
}
