/*
 * Calls the SOAP client directly against a StandInServer seeded with DATA. In that fixture's soap
 * section each operation maps to a canned result, a fault, or a list of rules chosen by their when
 * conditions. Most tests call signedInClient, which starts the server and signs ann in, so a new
 * client carries her credentials and the device id in each request; the server records every call
 * for commands(). Other tests build the server themselves to cover the web-page sign-in and the
 * curl transport. stop closes whatever server a test left open.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prilatix.NativeBridge;
import com.prilatix.data.types.Service;
import com.prilatix.data.types.computer.ComputerLocation;
import com.prilatix.data.types.rd.HttpTransportFactoryImpl;
import com.prilatix.data.types.sso.InternalRequestResponse;
import com.prilatix.data.types.sso.InternalRequestStatusResponse;
import com.prilatix.data.types.vm.VirtualMachineCommand;
import com.prilatix.preferences.InstanceSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import standin.MonitoringStandIn;
import testsupport.StandInServer;

/** The client's reads, commands, faults and sign-in steps against the monitoring stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ComputerMonitorClientTest {
    /**
     * when lists the parameter values a request must carry for the rule to match. effects let one
     * call change another operation's stored result: StartService sets the GetServices entry whose
     * Name equals the request's ServiceName to Running. ValidateAccount holds two rules. The first
     * matches ann with her token and returns null; the second, which has no condition, answers any
     * other request with a reason.
     */
    private static final String DATA = "{"
            + "\"accounts\": [{\"username\": \"ann\", \"password\": \"pw\", \"displayName\": \"Ann\", \"token\": \"tok-1\"}],"
            + "\"soap\": {"
            + "  \"GetServices\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"}, \"result\": {\"Service\": ["
            + "    {\"Name\": \"spooler\", \"DisplayName\": \"Print Spooler\", \"Status\": \"Stopped\"},"
            + "    {\"Name\": \"w32time\", \"DisplayName\": \"Windows Time\", \"Status\": \"Running\"}]}},"
            + "  \"GetComputerLocation\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"},"
            + "    \"result\": {\"Latitude\": \"52.5\", \"Longitude\": \"13.4\", \"Country\": \"Germany\", \"City\": \"Berlin\"}},"
            + "  \"StartService\": {\"when\": {\"ComputerIdentifier\": \"pc-1\"}, \"result\": true, \"effects\": ["
            + "    {\"in\": \"GetServices\", \"where\": {\"Name\": \"$ServiceName\"}, \"set\": {\"Status\": \"Running\"}}]},"
            + "  \"StopService\": {\"fault\": \"Access denied\"},"
            + "  \"GetMemoryHistory\": {\"result\": {\"int\": [40, 55]}},"
            + "  \"FetchFileContent\": {\"when\": {\"Path\": \"C:/app.log\"}, \"result\": {\"Content\": \"c3RhcnRlZA==\"}},"
            + "  \"ExecuteVirtualMachineCommand\": {\"when\": {\"Command\": \"START\"}, \"result\": true},"
            + "  \"SetAdUserExpirationDate\": {\"when\": {\"ExpirationDate\": \"2026-03-01T08:30:00\"}, \"result\": true},"
            + "  \"ValidateAccount\": [{\"when\": {\"AccountName\": \"ann\", \"AccountPassword\": \"tok-1\"}, \"result\": null},"
            + "    {\"result\": \"Invalid credentials\"}]"
            + "}}";

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    private ComputerMonitorClient signedInClient() throws IOException {
        // The server field is set here so that stop can close it. Each call starts a new server,
        // so a test calls this at most once.
        server = StandInServer.start(DATA);
        server.signIn(context, "ann", "tok-1");
        return new ComputerMonitorClient(context);
    }

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void readsListAndDetailsOfTheSelectedInstancesServer() throws IOException {
        ComputerMonitorClient client = signedInClient();

        ArrayList<Service> services = client.getServices("pc-1");
        assertEquals(2, services.size());
        assertEquals("Print Spooler", services.get(0).DisplayName);
        assertEquals("Stopped", services.get(0).Status);
        ComputerLocation location = client.getComputerLocation("pc-1");
        assertEquals("Berlin", location.City);
        assertEquals(13.4f, location.Longitude, 0.001f);
        // A successful call leaves no last exception.
        assertNull(client.getLastException());

        // the request names its operation and parameters and carries the instance's credentials
        MonitoringStandIn.Command request = server.commands().get(0);
        assertEquals("GetServices", request.operation);
        assertEquals("pc-1", request.params.get("ComputerIdentifier"));
        assertEquals("ann", request.params.get("Username"));
        assertEquals("tok-1", request.params.get("Password"));
        // The device id is checked against the client's own static getDeviceId for the same
        // context.
        assertEquals(ComputerMonitorClient.getDeviceId(context), request.params.get("DeviceIdentifier"));
    }

    @Test
    public void commandsChangeWhatALaterReadShows() throws IOException {
        ComputerMonitorClient client = signedInClient();

        // The command succeeds because its ComputerIdentifier matches the rule.
        assertEquals(Boolean.TRUE, client.startService("pc-1", "spooler"));

        // The fixture lists spooler as Stopped, but the later read shows Running because of the
        // StartService effect.
        assertEquals("Running", client.getServices("pc-1").get(0).Status);
        MonitoringStandIn.Command command = server.commands().get(0);
        assertEquals("StartService", command.operation);
        assertEquals("spooler", command.params.get("ServiceName"));
    }

    @Test
    public void valuesAndNumberListsCrossTheWireAsTheServerReadsThem() throws IOException {
        ComputerMonitorClient client = signedInClient();

        // The history's int list comes back as Integers, in order.
        assertEquals(Arrays.asList(40, 55), client.getMemoryHistory("pc-1"));
        // The enum must go out as the text START to match the rule's Command condition.
        assertEquals(Boolean.TRUE, client.executeVirtualMachineCommand("pc-1", "vm-7", VirtualMachineCommand.START));
        Date expiration = new GregorianCalendar(2026, Calendar.MARCH, 1, 8, 30).getTime();
        // The SetAdUserExpirationDate rule answers true only when the sent ExpirationDate matches
        // its when value. GregorianCalendar builds the time in the default time zone with a
        // zero-based month, so this checks the client's date format.
        assertEquals(Boolean.TRUE, client.setAdUserExpirationDate("pc-1", "CN=ann", expiration));
    }

    @Test
    public void fileContentArrivesEncodedAndIsReadAsText() throws IOException {
        ComputerMonitorClient client = signedInClient();

        // The fixture's Content is Base64, and the client returns it decoded as text.
        assertEquals("started", client.fetchFileContent("pc-1", "C:/app.log"));
        assertNull(client.getLastException());
    }

    @Test
    public void faultsAndUnreachableServersBecomeTheLastException() throws IOException {
        ComputerMonitorClient client = signedInClient();

        // StopService is a fault for any request, so the call returns null and keeps the fault and
        // its message.
        assertNull(client.stopService("pc-1", "w32time"));
        assertTrue(client.getLastException() instanceof SoapFault);
        assertEquals("Access denied", client.getErrorMessage());
        // an operation the server has no answer for is a fault too; a good call clears it
        assertNull(client.getCpuHistory("pc-1"));
        assertTrue(client.getLastException() instanceof SoapFault);
        assertNotNull(client.getServices("pc-1"));
        assertNull(client.getLastException());
        assertNull(client.getErrorMessage());

        // With the server closed, the next call cannot connect. Setting the field to null keeps
        // stop from closing it a second time.
        server.close();
        server = null;
        assertNull(client.getServices("pc-1"));
        assertTrue(client.getLastException() instanceof IOException);
        assertFalse(client.getLastException() instanceof SoapFault);
    }

    @Test
    public void signsInThroughTheWebPageAndValidatesTheAccount() throws IOException {
        server = StandInServer.start(DATA);
        // No signIn here: the instance has only the server URL, and the client is built for that
        // instance.
        InstanceSettings instance = new InstanceSettings(context, "new-instance");
        instance.setUrlValue(server.url());
        ComputerMonitorClient client = new ComputerMonitorClient(context, instance);
        // The SSO server URL is static on the client and must be set before the internal request
        // is created.
        ComputerMonitorClient.setSsoServerUrl(instance.getUrlValue());

        InternalRequestResponse session = client.createInternalRequest();
        assertFalse(session.IsError);
        assertTrue(session.loginUrl.startsWith(server.url()));
        assertEquals("Pending", client.getInternalRequestStatus(session.uniqueId).Status);

        // post does not follow redirects, so the 302 itself shows that the login form was
        // accepted.
        assertEquals(302, post(session.loginUrl, "username=ann&password=pw"));
        InternalRequestStatusResponse status = client.getInternalRequestStatus(session.uniqueId);
        assertEquals("Completed", status.Status);
        assertEquals("ann", status.authTokenData.authUserName);
        assertEquals("tok-1", status.authTokenData.password);

        // null: the account is valid; otherwise the server's reason
        assertNull(client.validateAccount("ann", "tok-1", ComputerMonitorClient.getSsoServerUrl()));
        assertNull(client.getLastException());
        // A wrong password fails the first rule and falls through to the second ValidateAccount
        // rule, which gives the reason.
        assertEquals("Invalid credentials", client.validateAccount("ann", "wrong", ComputerMonitorClient.getSsoServerUrl()));
    }

    @Test
    public void inFipsModeASoapCallGoesThroughTheCurlTransport() throws Exception {
        server = StandInServer.start(DATA);
        // the app asks NativeBridge (which loads the native libraries) before it picks the transport
        assertFalse(NativeBridge.INSTANCE.isFipsEnabled());
        HttpTransportSE transport = new HttpTransportFactoryImpl(true).create(server.url() + ComputerMonitorClient.SERVICE_PATH, 60000);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The raw envelope carries no credentials; this fixture's GetServices rule needs only
        // ComputerIdentifier.
        envelope.setOutputSoapObject(new SoapObject(ComputerMonitorClient.NAMESPACE, "GetServices").addProperty("ComputerIdentifier", "pc-1"));

        transport.call(ComputerMonitorClient.NAMESPACE + "/GetServices", envelope);

        assertTrue(transport instanceof CurlConnectionProvider);
        SoapObject services = (SoapObject) envelope.getResponse();
        // Property 1 is the second service in the fixture's order.
        assertEquals("Windows Time", ((SoapObject) services.getProperty(1)).getProperty("DisplayName").toString());
        assertEquals("pc-1", server.commands().get(0).params.get("ComputerIdentifier"));
    }

    private static int post(String url, String form) throws IOException {
        // Returns the response code without following redirects. The form is written as UTF-8
        // bytes, and the stream is closed before getResponseCode sends the request and reads the
        // status.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }
}
