/*
 * Drives the app's screens end to end under Robolectric against a local server that StandInServer
 * starts from JSON data, whose soap section holds the answer to each operation. Each test signs in
 * through the server helper, launches activities with buildActivity and follows the intents that
 * each screen starts through nextScreen and launch. The app finishes its work on background
 * threads, so every check goes through waitFor, which idles the main looper and polls for up to
 * ten seconds. View lookups walk the decor view tree and match only shown TextViews, so a hidden
 * row never satisfies a check.
 */
package com.prilatix.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.prilatix.R
import com.prilatix.feature.login.LoginActivity
import com.prilatix.feature.login.WebViewLoginFragment
import com.prilatix.preferences.InstanceManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import java.nio.file.Files
import java.nio.file.Path

/** The app from its launcher, driven as a user drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A var so that a test can close this server and start one with changed data; JUnit makes a
     * new instance for each test, so each test gets its own server, closed in stop.
     */
    private var server = StandInServer.start(data().toString())

    /** The example data with the ticket operations of src/test/resources/standin/tickets.json added. */
    private fun data(): com.google.gson.JsonObject {
        // Both paths are relative to the working directory, so the tests must run from the module
        // directory.
        val data = com.google.gson.JsonParser.parseString(Files.readString(Path.of("stubs/server/example-data.json"))).asJsonObject
        // Each operation in tickets.json's soap object is added to the example data's soap object,
        // and Gson's add replaces any operation that already has that name.
        com.google.gson.JsonParser.parseString(Files.readString(Path.of("src/test/resources/standin/tickets.json"))).asJsonObject
            .getAsJsonObject("soap").entrySet().forEach { data.getAsJsonObject("soap").add(it.key, it.value) }
        return data
    }

    @After
    fun stop() = server.close()

    @Test
    fun aSignedOutUserStartsOnTheSignInScreenAndTheWelcomeLeadsToTheServerName() {
        // the actions were fetched earlier in this process (an earlier session's)
        com.prilatix.PcMonitorApp.debugEnabled = true
        // Uncaught main-thread exceptions are collected here instead of ending the run, so the
        // test can assert that none happened while the sign-in screen loaded.
        val thrown = mutableListOf<Throwable>()
        val mainThread = Thread.currentThread()
        val handler = mainThread.uncaughtExceptionHandler
        mainThread.setUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            // With no signed-in instance, the main activity starts the sign-in screen, which
            // nextScreen then picks up.
            val main = Robolectric.buildActivity(PcMonitorActivity::class.java).setup().get()
            val login = launch(nextScreen(main)) as LoginActivity
            waitFor { viewWithText(login, context.getString(R.string.button_existing_account)) != null }
            assertEquals(listOf<Throwable>(), thrown)
            viewWithText(login, context.getString(R.string.button_existing_account))!!.performClick()
            waitFor { login.findViewById<View>(R.id.loginButton)?.isShown == true }
        } finally {
            // Restoring the handler in finally keeps later tests from collecting into this list,
            // even if an assertion above fails.
            mainThread.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun wrongHostNamesAreRefusedEachTimeWithTheAppsMessage() {
        // The skip_welcome extra opens straight on the server-name form.
        val login = launch(Intent(context, LoginActivity::class.java).putExtra("skip_welcome", true))
        waitFor { login.findViewById<View>(R.id.loginButton) != null }
        val name = login.findViewById<android.widget.EditText>(R.id.customServerEditText)!!
        assertEquals(context.getString(R.string.server_name_hint), name.hint.toString())
        // Pressing the button with the name field empty must bring up the incorrect-name dialog.
        login.findViewById<View>(R.id.loginButton)!!.performClick()
        waitFor { latestDialogMessage() == context.getString(R.string.incorrect_instance_name) }
        val first = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog is dismissed and the looper idled, so it is gone before the second try.
        first.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // a name without a dot, on the same screen
        name.setText("localhost")
        login.findViewById<View>(R.id.loginButton)!!.performClick()
        // The dialog must be a new object, so the first dialog's message cannot satisfy the check.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== first
            && latestDialogMessage() == context.getString(R.string.incorrect_instance_name) }
    }

    @Test
    fun signingInOnTheServersPageOpensTheMainScreenWithItsSystems() {
        // the instance's server address is the stand-in's (a setting); the sign-in screen signs in to it
        InstanceManager.init(context)
        InstanceManager.initOnboardingInstance()
        InstanceManager.onboardingInstanceStateFlow.value!!.urlValue = server.url()
        InstanceManager.finishOnboarding()
        // The skip_instance extra makes the sign-in screen go straight to the web sign-in page of
        // the selected instance.
        val login = launch(Intent(context, LoginActivity::class.java).putExtra("skip_instance", true)) as AppCompatActivity
        // The web sign-in fragment may not be attached yet, so every step of this lookup is
        // null-safe until the WebView has a URL.
        waitFor { webLogin(login)?.view?.findViewById<WebView>(R.id.webView)?.url != null }
        val webView = webLogin(login)!!.requireView().findViewById<WebView>(R.id.webView)!!
        // the user signs in on the server's page; the browser then shows the page it redirects to
        val landing = StandInServer.signInOnPage(webView.url!!, "jane", "example")
        shadowOf(webView).webViewClient.onPageFinished(webView, landing)
        waitFor { login.isFinishing }

        val main = launch(Intent(context, PcMonitorActivity::class.java))
        // Both systems come from the example data, so the list was loaded from this server with
        // the new sign-in.
        waitFor { shownTexts(main).containsAll(listOf("web01", "db01")) }
    }

    @Test
    fun aSystemOpensFromTheListAndTheTabsSwitch() {
        // Each test signs in through the helper, which stores an instance with the token for this
        // server.
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        waitFor { viewWithText(main, "web01") != null }
        // clickRow climbs from the name's TextView to the first ancestor that has a click
        // listener, usually the list row.
        clickRow(viewWithText(main, "web01")!!)
        val details = launch(nextScreen(main))
        // its details from the server: 1 critical and 2 normal notifications
        waitFor { shownTexts(details).containsAll(listOf("web01", "3 notifications")) }

        // Tab index 1 is expected to be the ROLES section.
        tabs(main.window.decorView)!!.getTabAt(1)!!.select()
        waitFor { (main as PcMonitorActivity).isTabSelected(app.callbacks.NavigationSections.MonitorTab.ROLES) }
    }

    @Test
    fun theMenuShowsTheGroupsAndAGroupOpens() {
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        waitFor { viewWithText(main, "web01") != null }
        // After the groups menu item, a fixed 16 ms of looper time passes on each poll, so the
        // frames the list posts are run; idle() alone runs only tasks that are due now.
        shadowOf(main).clickMenuItem(R.id.view_groups)
        // the groups list loads at once (well before its 10-second refresh) and draws its rows on the next frames
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); viewWithText(main, "Desktops") != null }
        // Tapping a group row is left to the Screens helper.
        testsupport.Screens.tapRow(main, "Desktops")
        val group = launch(nextScreen(main))
        waitFor { viewWithText(group, "Desktops") != null }

        shadowOf(main).clickMenuItem(R.id.view_systems)
        // Switching back, each poll moves the clock on 500 ms, so the systems list has the time it
        // needs to show again.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); viewWithText(main, "web01") != null }
    }

    @Test
    fun theTasksTabShowsItsScreensWhenTappedFirst() {
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        waitFor { viewWithText(main, "web01") != null }
        // Tab index 3 is the tasks tab; the report templates entry shows only once its screens are
        // built.
        tabs(main.window.decorView)!!.getTabAt(3)!!.select()
        waitFor { viewWithText(main, context.getString(R.string.ReportTemplates)) != null }
    }

    @Test
    fun signingOutDropsTheServerAndTheNextStartAsksToSignIn() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        // The preference click goes straight to the activity's tree handler, as the list would
        // send it.
        settings.onPreferenceTreeClick(settings.preferenceScreen, settings.findPreference("sign_out"))
        // Framework dialogs are read through ShadowAlertDialog, unlike the appcompat AlertDialogs
        // read through ShadowDialog elsewhere.
        val confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { settings.isFinishing }

        // the app unregisters the device from the server in the background
        val unregister = shadowOf(settings).nextStartedService
        Robolectric.buildService(com.prilatix.UnregisterService::class.java, unregister).create().startCommand(0, 1)
        // Only the server's command log shows that the unregister call was sent.
        waitFor { server.commands().any { it.toString().startsWith("UnregisterMobileDevice") } }
        val main = Robolectric.buildActivity(PcMonitorActivity::class.java).setup().get()
        // After signing out there is no instance left, so a new main screen sends the user to
        // sign-in again.
        assertEquals(LoginActivity::class.java.name, nextScreen(main).component!!.className)
    }

    @Test
    fun anotherServerIsChosenInTheSettingsServerList() {
        // A second server with empty data, only there to hold a second instance.
        val other = StandInServer.start("{}")
        try {
            // The first instance is signed in first; the test then picks that server's row and
            // waits until it is the selected one.
            val first = server.signIn(context, "jane", "token-jane-1")
            other.signIn(context, "ann", "pw")
            val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
            settings.onPreferenceTreeClick(settings.preferenceScreen, settings.findPreference("manage_instances"))
            val servers = launch(nextScreen(settings))
            waitFor { viewWithText(servers, server.url()) != null }
            clickRow(viewWithText(servers, server.url())!!)
            // Choosing the row opens a confirmation dialog; only its positive button makes the
            // switch.
            waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { InstanceManager.getSelectedInstance().instanceId == first.instanceId }
        } finally {
            other.close()
        }
    }

    @Test
    fun aPinSetInTheSettingsLocksTheNextStart() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        val usePin = settings.findPreference("usePin") as android.preference.CheckBoxPreference
        // Turning on usePin opens the PIN setup dialog, where the same digits are entered twice,
        // once to set and once to confirm, before the box is checked.
        settings.onPreferenceChange(usePin, true)
        val setup = org.robolectric.shadows.ShadowDialog.getLatestDialog() as dialogs.PinDialog
        typePin(setup, "2580")
        typePin(setup, "2580")
        assertTrue(usePin.isChecked)
        // pinOnStart makes the next start of the main screen ask for the PIN.
        settings.onPreferenceChange(settings.findPreference("pinOnStart"), true)

        val main = launch(Intent(context, PcMonitorActivity::class.java)) as AppCompatActivity
        waitFor { main.supportFragmentManager.findFragmentByTag("pinEntryDialog") != null }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun onATabletAChosenSystemOpensInTheRightPane() {
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        waitFor { viewWithText(main, "web01") != null }
        clickRow(viewWithText(main, "web01")!!)
        waitFor { texts(main.findViewById(R.id.right_fragment)!!, mutableListOf()).containsAll(listOf("web01", "3 notifications")) }
        // On a tablet the details show in the pane, so no activity was started.
        assertEquals(null, shadowOf(main).nextStartedActivity?.component)
    }

    @Test
    fun aTeamChosenInTheSettingsFromTheMenuBecomesTheServersCurrentTeam() {
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        // The settings' team list is only filled once both of the server's teams have been
        // fetched.
        waitFor { com.prilatix.PcMonitorApp.getTeams().size == 2 }
        shadowOf(main).clickMenuItem(R.id.Settings)
        val settings = launch(nextScreen(main)) as SettingsActivity
        tapPreference(settings, "current_team")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 1, 1)
        waitFor { settings.isFinishing }
        assertEquals(2, InstanceManager.getSelectedInstance().currentTeam)
        // The change is also sent to the server as a ChangeTeam command with the new id.
        assertTrue(server.commands().any { it.operation == "ChangeTeam" && it.params["NewTeamId"] == "2" })
    }

    @Test
    fun theQuickSettingsSheetPicksATeamAndSwitchesServers() {
        val other = StandInServer.start("{}")
        try {
            val first = other.signIn(context, "ann", "pw")
            server.signIn(context, "jane", "token-jane-1")
            val main = launch(Intent(context, PcMonitorActivity::class.java)) as AppCompatActivity
            waitFor { com.prilatix.PcMonitorApp.getTeams().size == 2 }
            shadowOf(main).clickMenuItem(R.id.quick_settings)
            shadowOf(Looper.getMainLooper()).idle()
            // each choice under its label
            for (label in listOf(R.string.Server, R.string.team)) assertTrue(viewIn(sheet(main, "QuickSettings"), context.getString(label)) != null)
            // Tapping the current team's row opens a second sheet, with the tag
            // SelectionBottomSheet, listing the teams.
            clickRow(viewIn(sheet(main, "QuickSettings"), "Operations (Default)")!!)
            shadowOf(Looper.getMainLooper()).idle()
            clickRow(viewIn(sheet(main, "SelectionBottomSheet"), "Support")!!)
            waitFor { InstanceManager.getSelectedInstance().currentTeam == 2 }
            assertTrue(server.commands().any { it.operation == "ChangeTeam" && it.params["NewTeamId"] == "2" })

            shadowOf(main).clickMenuItem(R.id.quick_settings)
            shadowOf(Looper.getMainLooper()).idle()
            // The server row shows the current server's URL; the next sheet lists every instance,
            // and the other server is chosen from it.
            clickRow(viewIn(sheet(main, "QuickSettings"), server.url())!!)
            shadowOf(Looper.getMainLooper()).idle()
            clickRow(viewIn(sheet(main, "SelectionBottomSheet"), other.url())!!)
            waitFor { InstanceManager.getSelectedInstance().instanceId == first.instanceId }
        } finally {
            other.close()
        }
    }

    @Test
    fun onTheTicketsTabTheMenuCreatesATicket() {
        server.signIn(context, "jane", "token-jane-1")
        val main = launch(Intent(context, PcMonitorActivity::class.java))
        // the server's settings name the user signed in to the PSA
        waitFor { InstanceManager.getSelectedInstance().appSettings != null }
        // Tab index 2 is the notifications tab, and its Tickets switch opens the ticket list.
        tabs(main.window.decorView)!!.getTabAt(2)!!.select()
        waitFor { viewWithText(main, context.getString(R.string.tickets)) != null }
        clickRow(viewWithText(main, context.getString(R.string.tickets))!!)
        // The menu is rebuilt and the looper idled, so the create item's visibility reflects the
        // tickets switch.
        main.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.createTicketItem).isVisible)
        shadowOf(main).clickMenuItem(R.id.createTicketItem)
        val edit = launch(nextScreen(main))
        waitFor { shownTexts(edit).contains(context.getString(R.string.create_new_ticket)) }
    }

    @Test
    fun signingInToThePsaOnTheTicketsTabShowsTheTicketsOfTheDefaultView() {
        // the server's settings name no PSA user until the sign-in
        server.close()
        server = StandInServer.start(data().apply {
            val soap = getAsJsonObject("soap")
            soap.getAsJsonObject("GetActions").getAsJsonObject("result").getAsJsonObject("AppSettings").remove("PSALoggedInUsername")
            soap.getAsJsonObject("LoginPsa").add("effects", com.google.gson.JsonParser.parseString(
                """[{"in": "GetActions", "where": {"TicketingProvider": "0"}, "set": {"PSALoggedInUsername": "${'$'}PsaUsername"}}]"""))
        }.toString())
        server.signIn(context, "jane", "token-jane-1")
        // The controller is kept so that the screen can be paused and resumed once the sign-in
        // finishes.
        val screen = Robolectric.buildActivity(PcMonitorActivity::class.java, Intent(context, PcMonitorActivity::class.java)).setup()
        val main = screen.get()
        waitFor { InstanceManager.getSelectedInstance().appSettings != null }
        tabs(main.window.decorView)!!.getTabAt(2)!!.select()
        waitFor { viewWithText(main, context.getString(R.string.tickets)) != null }
        clickRow(viewWithText(main, context.getString(R.string.tickets))!!)
        waitFor { viewWithText(main, context.getString(R.string.button_psa_error)) != null }
        viewWithText(main, context.getString(R.string.button_psa_error))!!.performClick()

        val login = launch(nextScreen(main)) as AppCompatActivity
        waitFor { shownTexts(login).containsAll(listOf(context.getString(R.string.username), context.getString(R.string.password))) }
        // a fresh sign-in: user name above password, nothing to disable
        assertTrue(login.findViewById<View>(R.id.usernameRowItem)!!.top < login.findViewById<View>(R.id.passwordRowItem)!!.top)
        assertEquals(null, viewWithText(login, context.getString(R.string.disable)))
        // Each row opens an input dialog; its text is set and confirmed, and idle lets the row
        // show the new value.
        for ((row, text) in listOf(R.id.usernameRowItem to "ann.psa", R.id.passwordRowItem to "secret")) {
            login.findViewById<View>(row)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val input = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
            input.findViewById<android.widget.EditText>(R.id.editText)!!.setText(text)
            input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Done is taken from the toolbar menu, as the user taps it.
        login.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.doneItem, 0)
        waitFor { server.commands().any { it.operation == "LoginPsa" && it.params["PsaUsername"] == "ann.psa" && it.params["PsaPassword"] == "secret" } }

        waitFor { login.isFinishing }
        // back on the main screen, which asks the server's settings again
        screen.pause().resume()
        // signed in, the list shows the default view's tickets (drawn on the next frames)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); viewWithText(main, "Printer jams") != null }
    }

    @Test
    fun eachTicketTappedInTheListOpensAndThePlusButtonOpensTheCreateForm() {
        val list = ticketsList()
        val main = list.get()
        // The same row is tapped twice, so the list must still open its ticket after coming back
        // from it.
        repeat(2) {
            clickRow(viewWithText(main, "Printer jams")!!)
            // The ticket id travels in the bundle under extra_fragment_arguments.
            assertEquals("t-1", nextScreen(main).getBundleExtra("extra_fragment_arguments")!!.getString("arg_ticket_id"))
            // back from the ticket, the list shows again
            list.pause().resume()
        }
        main.findViewById<View>(R.id.fab)!!.performClick()
        assertEquals(com.prilatix.mvvm.features.ticket.EditTicketFragment::class.java.name,
            nextScreen(main).getStringExtra("extra_content_fragment"))
    }

    @Test
    fun aTicketShowsItsLabelledRowsAttachmentAndNotesAndIsDeletedAfterTheConfirmation() {
        val screen = openTicket()
        val ticket = screen.get()
        // the time log row: its hour and the label
        val timeLog = app.util3.FormatUtils.formatDuration(3_600_000, context) + " " + context.getString(R.string.timelog).lowercase()
        for (text in listOf("invoice.pdf", "Rebooted it", timeLog, context.getString(R.string.status), "Open",
                context.getString(R.string.reply), context.getString(R.string.ticket_log_time), context.getString(R.string.delete))) {
            // A height above zero shows the view was laid out, not only created; the text is the
            // failure message.
            assertTrue(text, (viewWithText(ticket, text)?.height ?: 0) > 0)
        }
        // a time log opens from the conversation
        clickRow(viewWithText(ticket, timeLog)!!)
        assertEquals(com.prilatix.mvvm.features.ticket.TimeLogFragment::class.java.name,
            nextScreen(ticket).getStringExtra("extra_content_fragment"))

        // its attachment is saved where the user picks, by the download service
        ticket.findViewById<View>(R.id.downloadImageView)!!.performClick()
        // Saving the attachment first asks for a location with ACTION_CREATE_DOCUMENT; the result
        // gives it a file in the cache directory.
        val pick = shadowOf(ticket).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        shadowOf(ticket).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(java.io.File(context.cacheDir, "invoice.pdf"))))
        // The download service is started with the attachment's id.
        assertEquals("a-1", shadowOf(ticket).nextStartedService.getStringExtra("extra_id"))

        clickRow(viewWithText(ticket, context.getString(R.string.delete))!!)
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ticket.isFinishing }
        // The screen is destroyed and the clock moved on a second, so work still pending after
        // finish reaches the server before its log is read; single fails unless the delete was
        // sent exactly once.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val query = server.commands().single { it.operation == "TicketingDeleteTicket" }.params["TicketId"]!!
        assertEquals("t-1", query)
    }

    @Test
    fun editingATicketShowsItsFieldsAndClosesOnceSaved() {
        // The edit form is opened from the ticket's menu and shows once it holds the ticket's
        // title.
        val edit = editTicket(openTicket().get())
        for (text in listOf(context.getString(R.string.status), "Open", context.getString(R.string.priority), "High", "Bob")) {
            assertTrue(text, (viewWithText(edit, text)?.height ?: 0) > 0)
        }
        // The title field must be shown and laid out before it is edited.
        assertTrue(edit.findViewById<View>(R.id.titleEditText)!!.run { isShown && height > 0 })
        edit.findViewById<android.widget.EditText>(R.id.titleEditText)!!.setText("Printer fixed")
        edit.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.doneItem, 0)
        waitFor { edit.isFinishing }
        // The save sends one update command, carrying the new title.
        assertEquals("Printer fixed", server.commands().single { it.operation == "TicketingUpdateTicket" }.params["Title"])
    }

    @Test
    fun everyPersonTappedInTheCcPickerIsSavedWithTheTicket() {
        val edit = editTicket(openTicket().get())
        // The CC row opens a picker screen; each person tapped there is added to the choice.
        clickRow(viewWithText(edit, context.getString(R.string.ticket_cc))!!)
        val picker = launch(nextScreen(edit))
        waitFor { viewWithText(picker, "Dave") != null }
        clickRow(viewWithText(picker, "Carol")!!)
        clickRow(viewWithText(picker, "Dave")!!)
        // Going back hands the choices to the form, which shows them joined with a comma.
        picker.onBackPressed()
        waitFor { viewWithText(edit, "Carol, Dave") != null }
        // the saved ticket carries them (the stand-in's record keeps the last of repeated elements)
        edit.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.doneItem, 0)
        waitFor { edit.isFinishing }
        val ccs = server.commands().single { it.operation == "TicketingUpdateTicket" }.params["CCs"]!!
        // The CC text is the failure message, so a missing address shows what was sent.
        assertTrue(ccs, ccs.contains("dave@example.com"))
    }

    @Test
    fun aTimeLogIsEnteredWithItsDurationAndAPickedRole() {
        val ticket = openTicket().get()
        clickRow(viewWithText(ticket, context.getString(R.string.ticket_log_time))!!)
        val logTime = launch(nextScreen(ticket))
        // The form has loaded its data once this text shows.
        waitFor { viewWithText(logTime, "Engineer") != null }
        clickRow(viewWithText(logTime, context.getString(R.string.ticket_duration))!!)
        shadowOf(Looper.getMainLooper()).idle()
        val input = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        // The duration is typed into the input dialog as a decimal number.
        input.findViewById<android.widget.EditText>(R.id.editText)!!.setText("1.5")
        input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // the roles of the ticket's details
        clickRow(viewWithText(logTime, context.getString(R.string.ticket_role))!!)
        // The role picker lists the roles from the ticket's details.
        val roles = launch(nextScreen(logTime))
        waitFor { viewWithText(roles, "Technician") != null }
        clickRow(viewWithText(roles, "Technician")!!)
        waitFor { viewWithText(logTime, "Technician") != null }
        logTime.findViewById<android.widget.EditText>(R.id.internalMessageEditText)!!.setText("Replaced the fan")
        logTime.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.doneItem, 0)
        waitFor { logTime.isFinishing }
        val note = server.commands().single { it.operation == "TicketingUpdateTicket" }.params["Notes"]!!
        // The time log reaches the server as JSON in the update's Notes, with its type, the
        // message and the picked role's id.
        assertTrue(note, note.contains("\"Type\":\"TimeLog\"") && note.contains("Replaced the fan") && note.contains("\"Id\":\"r2\""))
    }

    @Test
    fun disablingThePsaSignInInTheSettingsRemovesTheAccess() {
        server.signIn(context, "jane", "token-jane-1")
        // The settings are set directly from a hand-built SoapObject, with the features string,
        // provider "0" and a PSA user, so the PSA row opens signed in without a fetch.
        InstanceManager.getSelectedInstance().setAppSettings(com.prilatix.data.types.actions.AppSettings(
            org.ksoap2.serialization.SoapObject("", "AppSettings")
                .addProperty("MobileAppSupportedFeatures", org.ksoap2.serialization.SoapPrimitive("", "", "1111111"))
                .addProperty("TicketingProvider", org.ksoap2.serialization.SoapPrimitive("", "", "0"))
                .addProperty("PSALoggedInUsername", org.ksoap2.serialization.SoapPrimitive("", "", "jane.psa"))))
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "psa")
        val login = launch(nextScreen(settings))
        waitFor { viewWithText(login, "jane.psa") != null }
        viewWithText(login, context.getString(R.string.disable))!!.performClick()
        waitFor { login.isFinishing }
        assertTrue(server.commands().any { it.operation == "RemovePsaAccess" })
        // Disabling only removes the access; it sends no new PSA sign-in.
        assertTrue(server.commands().none { it.operation == "LoginPsa" })
    }

    @Test
    fun aDarkThemeChosenInTheSettingsAppliesAfterTheRestart() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "deviceTheme")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val restarted = launch(nextScreen(settings))
        val light = android.util.TypedValue()
        // isLightTheme resolves to 0 under a dark theme.
        restarted.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true)
        assertEquals(0, light.data)
    }

    @Test
    fun aFingerprintTurnedOnInTheSettingsUnlocksTheNextStart() {
        // Fingerprint hardware, one enrolled finger and a secure keyguard are set up, so the
        // settings can turn fingerprint unlock on.
        shadowOf(context.packageManager).setSystemFeature("android.hardware.fingerprint", true)
        val sensor = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowFingerprintManager>(
            context.getSystemService(android.hardware.fingerprint.FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        shadowOf(context.getSystemService(android.app.KeyguardManager::class.java)).setIsKeyguardSecure(true)
        server.signIn(context, "jane", "token-jane-1")
        // a PIN asked for on start, as the PIN test sets it
        com.prilatix.PcMonitorApp.getPreferences().editor.putBoolean("usePin", true).putString("pin", "2580")
            .putBoolean("pinOnStart", true).commit()
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "use_fingerprint")

        val main = launch(Intent(context, PcMonitorActivity::class.java)) as AppCompatActivity
        waitFor { main.supportFragmentManager.findFragmentByTag("pinEntryDialog") != null }
        // A successful fingerprint must close the PIN dialog; a second of looper time lets the
        // callback run.
        sensor.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("pinEntryDialog"))
    }

    @Test
    fun addingAServerInTheServerListAsksForItsName() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "manage_instances")
        val servers = launch(nextScreen(settings))
        waitFor { viewWithText(servers, server.url()) != null }
        servers.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.add, 0)
        val login = launch(nextScreen(servers))
        waitFor { login.findViewById<View>(R.id.loginButton)?.isShown == true }
    }

    @Test
    fun legalShowsTheCopyrightWithTheAppsName() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "legal")
        val legal = launch(nextScreen(settings))
        val copyright = context.getString(R.string.legal_copyright).replace("{app_name}", context.getString(R.string.app_name))
        assertTrue(shownTexts(legal).contains(copyright))
    }

    @Test
    fun aFeatureRequestOpensTheServersPage() {
        featureRequestOpens("ideas.example.com/new", "https://ideas.example.com/new")
    }

    @Test
    fun aFeatureRequestAddressWithItsOwnSchemeOpensAsGiven() {
        featureRequestOpens("http://ideas.example.com/new", "http://ideas.example.com/new")
    }

    private fun featureRequestOpens(address: String, opened: String) {
        // The text replace adds RequestFeatureURL beside PSALoggedInUsername; it depends on the
        // exact spacing of that entry in the example data, and if that text is not found nothing
        // is added.
        val ideas = StandInServer.start(String(Files.readAllBytes(Path.of("stubs/server/example-data.json")))
            .replace("\"PSALoggedInUsername\": \"jane.psa\"", "\"PSALoggedInUsername\": \"jane.psa\", \"RequestFeatureURL\": \"$address\""))
        try {
            ideas.signIn(context, "jane", "token-jane-1")
            launch(Intent(context, PcMonitorActivity::class.java))
            waitFor { InstanceManager.getSelectedInstance().appSettings != null }
            val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
            tapPreference(settings, "feature")
            val page = launch(nextScreen(settings))
            // The page screen's WebView is checked by the last URL it was told to load.
            waitFor { shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl == opened }
        } finally {
            ideas.close()
        }
    }

    @Test
    fun myReferralsShowTheSummaryRowsUnderItsHeader() {
        // the server enables referrals and names no PSA user
        val referrals = StandInServer.start(data().apply {
            val soap = getAsJsonObject("soap")
            val actions = soap.getAsJsonObject("GetActions").getAsJsonObject("result")
            actions.addProperty("EnableReferral", "true")
            actions.getAsJsonObject("AppSettings").remove("PSALoggedInUsername")
            soap.add("GetReferralDetails", com.google.gson.JsonParser.parseString("""{"result": {"ReferralCode": "JANE40",
                "Referrals": {"Referral": [{"Name": "Acme", "Email": "it@acme.test", "ExpirationDate": "2026-12-30T00:00:00", "IsExpired": "false"}]},
                "Summary": {"SummaryItem": [{"Label": "Credits earned", "Value": "40"}, {"Label": "Referred", "Value": "1"}]}}}"""))
        }.toString())
        try {
            referrals.signIn(context, "jane", "token-jane-1")
            val main = launch(Intent(context, PcMonitorActivity::class.java))
            waitFor { InstanceManager.getSelectedInstance().appSettings != null }
            shadowOf(main).clickMenuItem(R.id.Settings)
            val settings = launch(nextScreen(main)) as SettingsActivity
            tapPreference(settings, "referrals")
            val code = launch(nextScreen(settings))
            code.findViewById<View>(R.id.myReferralsButton)!!.performClick()
            val details = launch(nextScreen(code))
            waitFor { viewWithText(details, "Acme") != null }
            // the summary starts folded (as the details screen binds it): its header opens it
            clickRow(viewWithText(details, context.getString(R.string.summary))!!)
            waitFor { shownTexts(details).containsAll(listOf("Credits earned", "40", "Referred", "1")) }
        } finally {
            referrals.close()
        }
    }

    @Test
    fun appInfoShowsTheInfoPage() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        tapPreference(settings, "moreInfo")
        val info = launch(nextScreen(settings))
        assertEquals(context.getString(R.string.url_info), shadowOf(info.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theSettingsShowTheAppsVersion() {
        server.signIn(context, "jane", "token-jane-1")
        val settings = launch(Intent(context, SettingsActivity::class.java)) as SettingsActivity
        assertEquals("1.0 (1)", settings.findPreference("setting_version").summary)
    }

    @Test
    fun anInstanceWithFipsComplianceOnReportsTheMissingFipsModuleAndOpensTheSettings() {
        // the server's actions answer keeps FIPS compliance on; this machine has no FIPS module
        val data = JsonParser.parseString(String(Files.readAllBytes(Path.of("stubs/server/example-data.json")))).asJsonObject
        val soap = data.getAsJsonObject("soap")
        soap.getAsJsonObject("GetActions").getAsJsonObject("result").addProperty("EnableFipsCompliance", "true")
        soap.add("ReportErrors", JsonParser.parseString("""{"result": true}"""))
        val fips = StandInServer.start(data.toString())
        try {
            // as an earlier start's actions answer stored it
            fips.signIn(context, "jane", "token-jane-1").setEnableFipsCompliance(true)
            val main = launch(Intent(context, PcMonitorActivity::class.java))
            // The missing module is reported to the server through ReportErrors.
            waitFor { fips.commands().any { it.operation == "ReportErrors" } }

            shadowOf(main).clickMenuItem(R.id.Settings)
            val settings = launch(nextScreen(main)) as SettingsActivity
            // The settings screen still opens after the report.
            assertEquals("1.0 (1)", settings.findPreference("setting_version").summary)
        } finally {
            fips.close()
        }
    }

    /** Main screen, Notifications tab, Tickets switch: the list of the PSA's default view (signed in to the PSA). */
    private fun ticketsList(): org.robolectric.android.controller.ActivityController<PcMonitorActivity> {
        server.signIn(context, "jane", "token-jane-1")
        // the token that the PSA sign-in keeps
        context.getSharedPreferences("psa_settings", Context.MODE_PRIVATE).edit().putString("auth_token", "psa-token-jane").commit()
        val list = Robolectric.buildActivity(PcMonitorActivity::class.java, Intent(context, PcMonitorActivity::class.java)).setup()
        val main = list.get()
        waitFor { InstanceManager.getSelectedInstance().appSettings != null }
        tabs(main.window.decorView)!!.getTabAt(2)!!.select()
        waitFor { viewWithText(main, context.getString(R.string.tickets)) != null }
        clickRow(viewWithText(main, context.getString(R.string.tickets))!!)
        // Each poll moves the clock on 50 ms until the default view's ticket is drawn.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); viewWithText(main, "Printer jams") != null }
        return list
    }

    /** The ticket t-1, opened from the list. */
    private fun openTicket(): org.robolectric.android.controller.ActivityController<out Activity> {
        val main = ticketsList().get()
        clickRow(viewWithText(main, "Printer jams")!!)
        // The ticket opens in MvvmSecondActivity from the intent the list started; the controller
        // is returned so callers can destroy it.
        val controller = Robolectric.buildActivity(com.prilatix.mvvm.core.ui.MvvmSecondActivity::class.java, nextScreen(main)).setup()
        val ticket = controller.get()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); viewWithText(ticket, "Rebooted it") != null }
        return controller
    }

    /** The edit form of the ticket, from its menu, once it shows the ticket's title. */
    private fun editTicket(ticket: Activity): Activity {
        // The edit item is run from the toolbar menu; the form is ready once it shows the ticket's
        // title.
        ticket.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.editItem, 0)
        val edit = launch(nextScreen(ticket))
        waitFor { edit.findViewById<TextView>(R.id.titleEditText)?.text?.toString() == "Printer jams" }
        return edit
    }

    /** Taps the settings row of the key, as a user taps it in the list. */
    private fun tapPreference(settings: SettingsActivity, key: String) {
        val list = settings.findViewById<android.widget.ListView>(android.R.id.list)!!
        val rows = settings.preferenceScreen.rootAdapter
        // The root adapter lists every row, categories included, and first fails if no preference
        // has the key.
        val position = (0 until rows.count).first { (rows.getItem(it) as? android.preference.Preference)?.key == key }
        // The list's header views come before the adapter's rows, so they are added to the
        // position.
        list.performItemClick(null, position + list.headerViewsCount, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The sheet's views live in its DialogFragment's dialog window, not in the activity's.
     */
    private fun sheet(activity: AppCompatActivity, tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView

    private fun typePin(dialog: android.app.Dialog, digits: String) {
        val keys = intArrayOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
            R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)
        // Subtracting '0' from a digit character gives its value, so '2' presses button2; each
        // digit is a key tap, then enter.
        for (c in digits) dialog.findViewById<View>(keys[c - '0'])!!.performClick()
        dialog.findViewById<View>(R.id.button_enter)!!.performClick()
    }

    private fun webLogin(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebViewLoginFragment

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /** The next screen the app opens (the system's permission prompt aside). */
    private fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        waitFor {
            next = shadowOf(activity).nextStartedActivity
            // Intents for other packages, such as a permission prompt, are skipped until one of
            // the app's own screens is found.
            while (next != null && next!!.component?.packageName != context.packageName) {
                next = shadowOf(activity).nextStartedActivity
            }
            next != null
        }
        return next!!
    }

    private fun clickRow(view: View) {
        var row: View = view
        // The climb stops at a view with a click listener or before it would reach the top of the
        // view tree, and that view gets the click.
        while (!row.hasOnClickListeners() && row.parent is View && (row.parent as View).parent != null) row = row.parent as View
        row.performClick()
    }

    private fun latestDialogMessage(): String? =
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? AlertDialog)
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tabs(v: View): TabLayout? {
        if (v is TabLayout) return v
        // Depth-first search; the first TabLayout found is returned.
        if (v is ViewGroup) for (i in 0 until v.childCount) tabs(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun shownTexts(activity: Activity): List<String> = texts(activity.window.decorView, mutableListOf())

    private fun texts(v: View, out: MutableList<String>): List<String> {
        // isShown is true only when the view and all its ancestors are visible, so hidden screens
        // add nothing.
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun viewWithText(activity: Activity, text: String): View? = viewIn(activity.window.decorView, text)

    private fun viewIn(v: View, text: String): View? {
        // Only an exact match of the whole text counts, and the first match in depth-first order
        // is returned.
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewIn(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Runs the main thread while the app's background work answers, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Ten-second deadline; the main looper is run first on each pass, so work posted by
        // background threads is done before the check.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Once the deadline is passed, the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The 50 ms sleep gives the background threads time to answer.
            Thread.sleep(50)
        }
    }
}
