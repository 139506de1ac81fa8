package com.prilatix.ui.homescreenwidgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import app.data.ChartsWidgetConfig
import app.data.SizeClass
import app.data.SystemsWidgetConfig
import app.util3.AppWidgetUpdater
import com.google.gson.Gson
import com.prilatix.R
import com.prilatix.data.types.widgetdata.WidgetData
import com.prilatix.ui.activity.UpdateChartWidgetTinyActivity
import com.prilatix.ui.homescreenwidgets.notifications.ChartAlertsWidgetBig
import com.prilatix.ui.homescreenwidgets.notifications.ChartAlertsWidgetTiny
import com.prilatix.ui.homescreenwidgets.notifications.NotificationsWidget
import com.prilatix.ui.homescreenwidgets.notifications.RemoteViewsNotificationsService
import com.prilatix.ui.homescreenwidgets.systems.SystemsWidgetTiny
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandInServer
import java.nio.file.Files
import java.nio.file.Path

/** The home-screen widgets as the launcher drives them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenWidgetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, started here
     * and closed in stop.
     */
    private val server = StandInServer.start(String(Files.readAllBytes(Path.of("stubs/server/example-data.json"))))
    /**
     * The shadow hands out widget ids for a provider and layout, and renders each widget's current
     * RemoteViews for reading.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /** What the work library's start, which the manifest registers, does as the app starts (Robolectric runs no providers). */
    @Before
    fun startWorkManager() {
        val configuration = Configuration.Builder().build()
        // setDelegate replaces the singleton, so WorkManager.getInstance inside the app code
        // returns this instance.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After
    fun stop() = server.close()

    @Test
    fun theNotificationsListShowsTheStoredNotifications() {
        // signIn returns the settings object; writing its preferences directly skips any fetch
        // from the server.
        val settings = server.signIn(context, "jane", "token-jane-1")
        // the notifications as the settings keep them for the widget (Gson's form of Notification[])
        settings.preferences.edit()
            .putString("KEY_JSON_NOTIFICATIONS", """[{"Message": "Disk C: almost full", "Priority": "CRITICAL", "Read": false}]""")
            .apply()

        val widgetId = widgets.createWidget(NotificationsWidget::class.java, R.layout.notifications_widget)
        // the launcher binds the list's service with the intent that the provider gave the list
        val factory = Robolectric.setupService(RemoteViewsNotificationsService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // The factory builds its rows only in onDataSetChanged, as the launcher calls it before
        // reading count and views.
        factory.onDataSetChanged()

        assertEquals(1, factory.count)
        // apply inflates the row's RemoteViews into real views under a throwaway parent so the
        // text can be read.
        val row = factory.getViewAt(0).apply(context, FrameLayout(context))
        assertEquals("Disk C: almost full", row.findViewById<TextView>(R.id.descriptionTextView)!!.text.toString())
    }

    @Test
    fun thePlacedNotificationsWidgetListsTheServersNotifications() {
        // A second server with other data runs for this test alone, and use closes it at the end
        // of the block; the shared server stays up until stop.
        StandInServer.start(app.notifications.NotificationScreensTest.data()).use { notifying ->
            notifying.signIn(context, "jane", "token-jane-1")
            val widgetId = widgets.createWidget(NotificationsWidget::class.java, R.layout.notifications_widget)
            // the launcher's update of the placed widget queues the list's refresh
            NotificationsWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
            val factory = Robolectric.setupService(RemoteViewsNotificationsService::class.java)
                .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            // The refresh arrives asynchronously, so each poll reloads the factory until it holds
            // exactly two rows.
            waitFor { factory.onDataSetChanged(); factory.count == 2 }
            val row = factory.getViewAt(0).apply(context, FrameLayout(context))
            assertEquals("Disk D: is almost full", row.findViewById<TextView>(R.id.descriptionTextView)!!.text.toString())
        }
    }

    @Test
    fun noStoredNotificationsGiveAnEmptyList() {
        server.signIn(context, "jane", "token-jane-1")
        // The intent carries no widget id, and with nothing stored the factory still yields an
        // empty list rather than failing.
        val factory = Robolectric.setupService(RemoteViewsNotificationsService::class.java).onGetViewFactory(Intent())
        factory.onDataSetChanged()
        assertEquals(0, factory.count)
    }

    @Test
    fun theSetUpScreenStoresTheWidgetAndPlacesIt() {
        val settings = server.signIn(context, "jane", "token-jane-1")
        val widgetId = widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)
        val setUp = Robolectric.buildActivity(
            UpdateChartWidgetTinyActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        ).setup().get()
        // the spinners report their first selection on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

        // Index 1 picks the data source's second entry, which is what makes the organization
        // spinner load and its layout appear.
        setUp.findViewById<Spinner>(R.id.dataSourceExpanded)!!.setSelection(1)
        // the organizations are shown once loaded
        waitFor {
            // Each poll moves the main looper's clock on by 50 ms, so delayed posts and spinner
            // callbacks get to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            setUp.findViewById<Spinner>(R.id.selectOrganizationExpanded)!!.adapter?.count == 1
                && setUp.findViewById<View>(R.id.organizationLayout)!!.visibility == View.VISIBLE
        }
        setUp.findViewById<TextView>(R.id.widgetName)!!.text = "Office alerts"
        // Pressing done saves the configuration and sets the activity's result.
        setUp.findViewById<View>(R.id.done)!!.performClick()

        assertTrue(setUp.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setUp).resultCode)
        // A configure activity returns RESULT_OK with the widget id so the launcher places the
        // widget; 0 is only the default used when the extra is missing.
        assertEquals(widgetId, shadowOf(setUp).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The chart ids are kept as size and id pairs, so a single tiny widget gives TINY followed
        // by its id.
        assertEquals("TINY,$widgetId", settings.chartsIds)
        val saved = Gson().fromJson(settings.getChartWidgetData(SizeClass.TINY, widgetId), ChartsWidgetConfig::class.java)
        assertEquals("Office alerts", saved.widgetData.name)
        // The saved id equals the one the widgetData helper uses, so the later tests store the
        // same organization that the set-up screen picks.
        assertEquals("7", saved.widgetData.id)
    }

    @Test
    fun theChartWidgetShowsTheServersAlertCounts() {
        val settings = server.signIn(context, "jane", "token-jane-1")
        val widgetId = widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)
        settings.addChartId(SizeClass.TINY, widgetId)
        // This stores the same JSON the set-up screen would have saved, so the refresh finds a
        // configured widget.
        settings.saveChartWidgetData(Gson().toJson(ChartsWidgetConfig(widgetId, widgetData("Office alerts"))), SizeClass.TINY, widgetId)

        // The refresh is queued directly, without going through a provider broadcast.
        AppWidgetUpdater.enqueueChartsWidgetWork(context)

        // The name and the total come from one text view, so the wait ends only once the server's
        // counts have been rendered.
        waitFor { text(widgetId, R.id.totalAlerts) == "Office alerts (5)" }
        assertEquals("1", text(widgetId, R.id.criticalTextCount))
        assertEquals("2", text(widgetId, R.id.normalTextCount))
    }

    @Test
    fun theSystemsWidgetShowsTheServersSystemsCounts() {
        val settings = server.signIn(context, "jane", "token-jane-1")
        val widgetId = widgets.createWidget(SystemsWidgetTiny::class.java, R.layout.systems_widget_tiny)
        settings.addSystemId(SizeClass.TINY, widgetId)
        settings.saveSystemWidgetData(Gson().toJson(SystemsWidgetConfig(widgetId, widgetData("Example Ltd"))), SizeClass.TINY, widgetId)

        // the launcher's update of the placed widget queues its size's refresh
        SystemsWidgetTiny().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))

        waitFor { text(widgetId, R.id.onlineSystems) == "2" }
        assertEquals("1", text(widgetId, R.id.offlineSystems))
        assertEquals("Example Ltd", text(widgetId, R.id.companyName))
    }

    @Test
    fun aRemovedChartWidgetLosesItsSettings() {
        val settings = server.signIn(context, "jane", "token-jane-1")
        val kept = widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)
        val removed = widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)
        settings.addChartId(SizeClass.TINY, kept)
        settings.addChartId(SizeClass.TINY, removed)

        // For a deletion AppWidgetProvider reads the single EXTRA_APPWIDGET_ID and passes it on to
        // onDeleted.
        ChartAlertsWidgetTiny().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, removed))

        // Only the removed id goes; the kept widget's entry is unchanged.
        assertEquals("TINY,$kept", settings.chartsIds)
    }

    @Test
    fun removingTheLastBigChartWidgetKeepsTheTinyWidgetsRefresh() {
        server.signIn(context, "jane", "token-jane-1")
        widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)

        // DISABLED is what the launcher sends when a provider's last widget goes; here it is the
        // big provider's, while a tiny widget is still placed.
        ChartAlertsWidgetBig().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))

        // single() fails if the unique work is missing or has more than one entry, so the tiny
        // refresh must still exist and not be cancelled.
        val refresh = WorkManager.getInstance(context).getWorkInfosForUniqueWork("Update charts widgets UPDATE_NOTIFICATIONS_WIDGET_TINY_WORKER_TAG").get().single()
        assertNotEquals(WorkInfo.State.CANCELLED, refresh.state)
    }

    @Test
    fun aBigChartWidgetPlacedAfterATinyOneGetsItsOwnPeriodicRefresh() {
        server.signIn(context, "jane", "token-jane-1")
        widgets.createWidget(ChartAlertsWidgetTiny::class.java, R.layout.chart_alerts_widget_tiny)
        widgets.createWidget(ChartAlertsWidgetBig::class.java, R.layout.chart_alerts_widget_big)
        // the launcher enables each provider with its first widget (Robolectric's only the first one)
        ChartAlertsWidgetBig().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))

        // The big widget's work is looked up by tag; exactly one entry must exist and it must not
        // be cancelled.
        val refresh = WorkManager.getInstance(context).getWorkInfosByTag("UPDATE_NOTIFICATIONS_WIDGET_BIG_WORKER_TAG").get().single()
        assertNotEquals(WorkInfo.State.CANCELLED, refresh.state)
    }

    private fun widgetData(name: String) = WidgetData("7", name, null, null, true)

    /**
     * A missing view or text gives null, so waitFor keeps polling instead of throwing.
     */
    private fun text(widgetId: Int, id: Int): String? =
        widgets.getViewFor(widgetId).findViewById<TextView>(id)?.text?.toString()

    /**
     * The condition is checked at least once before the deadline is, so an already-true condition
     * returns at once.
     */
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time from the first call.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first runs main-thread posts, such as widget updates, before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Once the deadline has passed the assertion fails with the message timed out.
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Sleeping in real time lets the background threads of the server and the work make
            // progress between polls.
            Thread.sleep(50)
        }
    }
}
