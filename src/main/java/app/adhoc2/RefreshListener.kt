/*
 * Makes every topic notification call the owner controller's scheduleRefresh, whatever the topic
 * string.
 */
package app.adhoc2

import app.loaders.BaseController
import com.prilatix.PcMonitorApp

internal class RefreshListener(@JvmField val owner: BaseController<*, *, *>) :
    PcMonitorApp.TopicListener {
    override fun onTopicNotified(topic: String) {
        owner.scheduleRefresh()
    }
}
