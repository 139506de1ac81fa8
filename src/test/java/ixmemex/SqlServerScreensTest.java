/*
 * Drives the database server console of one system against a local server loaded from a JSON
 * fixture; the server is signed in before each test and closed after it. Most tests start at the
 * server's root screen and reach the Orders database by tapping rows, through the helpers orders
 * and runQuery, which build on each other. Query tests fill the query box and press run. They then
 * check the rows or error text shown, the menu actions for saved queries, and the command and
 * parameters the server recorded.
 */
package ixmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import app.remote.SoapResults;
import app.roles.RoleSystemsFragment;

import com.prilatix.R;
import com.prilatix.data.types.role.RoleType;
import com.prilatix.data.types.sql.SqlServerAgentInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import standin.MonitoringStandIn;
import testsupport.Screens;
import testsupport.StandInServer;

/** The SQL Server console of system pc-1, opened at its root and driven from there, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SqlServerScreensTest {
    /**
     * Query whose result rows the tests expect; a misspelt table name makes the server answer with
     * an error text instead.
     */
    private static final String QUERY = "select CustomerId, CompanyName from Customers";
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(Files.readString(Path.of("src/test/resources/standin/wsus-sql.json")));
        server.signIn(context, "ann", "tok-1");
        Screens.selectSystem("pc-1", "sql01");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Names the text the current screen must show, then taps the row that shows it.
     */
    private static void tap(Activity activity, String row) throws InterruptedException {
        Screens.textsShowing(activity, row);
        Screens.tapRow(activity, row);
    }

    /** Opens the SQL Server root and goes to the Orders database. */
    private Activity orders() throws InterruptedException {
        // The Databases row lists the databases, and the Orders row opens that database's screen.
        Activity activity = Screens.open(context, SqlServerDetails.class, new Bundle());
        tap(activity, context.getString(R.string.Databases));
        tap(activity, "Orders");
        return activity;
    }

    /** From the Orders database, opens the query screen and runs query. */
    private Activity runQuery(String query) throws InterruptedException {
        Activity activity = orders();
        tap(activity, context.getString(R.string.Query));
        ((EditText) activity.findViewById(R.id.querytext)).setText(query);
        activity.findViewById(R.id.queryrun).performClick();
        return activity;
    }

    @Test
    public void theAgentsInformationCanBeSerialized() throws Exception {
        // SoapResults.read turns the XML into a SoapObject for the agent info constructor.
        SqlServerAgentInfo info = new SqlServerAgentInfo((SoapObject) SoapResults.read("<AgentInfo><State>Running</State></AgentInfo>"));
        // Java serialization throws if any object reachable from info is not serializable, so the
        // test passes only when this write completes.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }

    @Test
    public void theSqlServerRolesSystemOpensTheRootWithTheServersInformation() throws Exception {
        Bundle args = new Bundle();
        // The role is passed as a Serializable enum under "role".
        args.putSerializable("role", RoleType.SQLSERVER);
        Activity activity = Screens.open(context, RoleSystemsFragment.class, args);
        tap(activity, "sql01");
        List<String> texts = Screens.textsShowing(activity, "SQL Server 2022");
        // The root shows version, build, memory and processor count from the fixture next to the
        // Databases entry.
        assertTrue(texts.toString(), texts.containsAll(List.of("16.0.4135", "32768 MB", "8", context.getString(R.string.Databases))));
    }

    @Test
    public void databasesListTheServersDatabases() throws Exception {
        Activity activity = Screens.open(context, SqlServerDetails.class, new Bundle());
        tap(activity, context.getString(R.string.Databases));
        List<String> texts = Screens.textsShowing(activity, "master");
        assertTrue(texts.toString(), texts.contains("Orders"));
    }

    @Test
    public void aDatabaseShowsItsInformationTablesAndUsers() throws Exception {
        Activity activity = orders();
        List<String> texts = Screens.textsShowing(activity, "512.00 MB");
        assertTrue(texts.toString(), texts.containsAll(List.of("Normal", "sa", "2")));
        tap(activity, context.getString(R.string.ViewUsers));
        assertTrue(Screens.textsShowing(activity, "report_reader").contains("orders_app"));
        // Back returns from the users list to the database screen, whose Tables row is tapped
        // next.
        activity.onBackPressed();
        tap(activity, context.getString(R.string.Tables));
        texts = Screens.textsShowing(activity, "dbo.Invoices");
        assertTrue(texts.toString(), texts.contains("dbo.Customers"));
        // The tables request carries the name of the database that was opened.
        assertEquals("Orders", Screens.sent(server, "GetSqlServerTables").params.get("DatabaseName"));
    }

    @Test
    public void aTableShowsItsColumns() throws Exception {
        Activity activity = orders();
        tap(activity, context.getString(R.string.Tables));
        tap(activity, "dbo.Customers");
        List<String> texts = Screens.textsShowing(activity, "CompanyName");
        assertTrue(texts.toString(), texts.contains("CustomerId"));
    }

    @Test
    public void aDatabaseShowsItsLogFiles() throws Exception {
        Activity activity = orders();
        tap(activity, context.getString(R.string.Logs));
        List<String> texts = Screens.textsShowing(activity, "Orders_log");
        // The size appears inside a longer row text, hence contains rather than an exact match.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("64.00 MB")));
    }

    @Test
    public void aQueryShowsTheRowsTheServerReturnsAndASecondQueryRuns() throws Exception {
        Activity activity = runQuery(QUERY);
        List<String> texts = Screens.textsShowing(activity, "Northwind Traders");
        assertTrue(texts.toString(), texts.containsAll(List.of("CompanyName", "Contoso Cafe")));
        MonitoringStandIn.Command sent = Screens.sent(server, "RunSqlServerQuery");
        assertEquals("Orders", sent.params.get("DatabaseName"));
        ListView rows = activity.findViewById(R.id.BodyTable);
        // Two children, with the second of nonzero height, show the rows were laid out on screen
        // and not only held by the adapter.
        assertTrue("rows not on screen", rows.getChildCount() == 2 && rows.getChildAt(1).getHeight() > 0);
        EditText box = activity.findViewById(R.id.querytext);
        // Both controls must be enabled again once the first query has finished, which the second
        // run needs.
        assertTrue(box.isEnabled() && activity.findViewById(R.id.queryrun).isEnabled());
        // The misspelt table name makes the server return its error message, which the screen must
        // show.
        box.setText("select * from Custmers");
        activity.findViewById(R.id.queryrun).performClick();
        texts = Screens.textsShowing(activity, "Invalid object name 'Custmers'.");
        assertTrue(texts.toString(), texts.contains("Invalid object name 'Custmers'."));
    }

    @Test
    public void aFailedQueryShowsTheServersMessage() throws Exception {
        Activity activity = runQuery("select * from Custmers");
        List<String> texts = Screens.textsShowing(activity, "Invalid object name 'Custmers'.");
        assertTrue(texts.toString(), texts.contains("Invalid object name 'Custmers'."));
    }

    @Test
    public void aQuerySavedAsFavouriteReachesTheServer() throws Exception {
        Activity activity = runQuery(QUERY);
        Screens.textsShowing(activity, "Northwind Traders");
        // Saving a favourite opens a dialog asking for a title; idling the looper lets it appear.
        shadowOf(activity).clickMenuItem(R.id.AddToFavorites);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("Customers by id");
        // The neutral button saves; the request carries the title, the query text and the
        // database.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        MonitoringStandIn.Command sent = Screens.sent(server, "AddSqlServerQueryBookmark");
        assertNotNull("no AddSqlServerQueryBookmark request", sent);
        assertEquals("Customers by id", sent.params.get("Title"));
        assertEquals(QUERY, sent.params.get("Query"));
        assertEquals("Orders", sent.params.get("DatabaseName"));
    }

    @Test
    public void aPickedFavouriteFillsTheQuery() throws Exception {
        Activity activity = runQuery(QUERY);
        // LoadFavorite lists the saved queries, and picking one copies its text into the query
        // box.
        shadowOf(activity).clickMenuItem(R.id.LoadFavorite);
        tap(activity, "Big customers");
        Screens.textsShowing(activity, "select top 10 * from Customers order by Revenue desc");
        assertEquals("select top 10 * from Customers order by Revenue desc",
                ((EditText) activity.findViewById(R.id.querytext)).getText().toString());
    }

    @Test
    public void aFavouriteRemovedWithConfirmationReachesTheServer() throws Exception {
        Activity activity = runQuery(QUERY);
        shadowOf(activity).clickMenuItem(R.id.LoadFavorite);
        Screens.textsShowing(activity, "Open invoices");
        // Finds the row showing the wanted favourite by building each item's view from the
        // adapter. It then calls the long-click listener for that position, as a long press would.
        ListView list = Screens.find(activity.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains("Open invoices")) {
                list.getOnItemLongClickListener().onItemLongClick(list, null, i, list.getItemIdAtPosition(i));
            }
        }
        // Runs the posted work so the confirmation dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation's first item confirms the removal.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        MonitoringStandIn.Command sent = Screens.sent(server, "RemoveSqlQueryBookmark");
        assertNotNull("no RemoveSqlQueryBookmark request", sent);
        // The bookmark is removed by its identifier, not by its title.
        assertEquals("b-2", sent.params.get("BookmarkIdentifier"));
        // After removal, the favourite's title must no longer be on screen.
        assertTrue(Screens.textsShowing(activity, "nothing").stream().noneMatch(t -> t.equals("Open invoices")));
    }
}
