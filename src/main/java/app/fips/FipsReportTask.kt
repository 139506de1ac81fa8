/*
 * Reports the current instance through FipsErrorReporter with the optional message, then returns
 * success; set message before execute runs, because it is read at that point.
 */
package app.fips

import android.content.Context
import task.RdpEventHandler
import task.RdpEventLoop
import reporting.FipsErrorReporter

class FipsReportTask(private val fipsErrorReporter: FipsErrorReporter, private val context: Context) : RdpEventLoop<Unit>() {
    var message: String? =  null

    override fun execute(): RdpEventHandler<Unit> {
        fipsErrorReporter.reportCurrentInstance(context, message)
        return RdpEventHandler.Success(Unit)
    }
}
