/*
 * Sends real SOAP 1.1 requests through HttpTransportSE to an HTTP server started on the loopback
 * interface before each test. The server's handler stores the request body and the SOAPAction
 * header. It answers with whatever status and body the test set, so each test sets status and
 * answer before calling. Tests then check the XML written, the parsed response, and how faults and
 * plain HTTP errors surface.
 */
package org.ksoap2.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prilatix.data.types.tag.Tag;
import com.prilatix.data.types.tag.Tags;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.remote.TagsParser;

/** One SOAP 1.1 call through HttpTransportSE against a loopback server written here. */
@RunWith(RobolectricTestRunner.class)
public class SoapTransportTest {
    private static final String NS = "http://soap.example/MobileClient";

    private HttpServer server;
    private String url;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String requestBody;
    private volatile String soapAction;
    private volatile int status;
    private volatile String answer;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the URL below reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/service", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            // The content length is the byte count of the encoded answer, not its character count.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Wraps a body in a SOAP 1.1 envelope declaring the soap and xsi prefixes, which the fault
     * answer uses.
     */
    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    private SoapSerializationEnvelope call(SoapObject request) throws Exception {
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.setOutputSoapObject(request);
        // SOAPAction is the namespace, a slash and the operation name; the timeout is 5000 ms.
        new HttpTransportSE(url, 5000).call(NS + "/" + request.getName(), env);
        return env;
    }

    @Test
    public void requestIsWrittenAndAnswerReadIntoTheParsersTypes() throws Exception {
        status = 200;
        answer = envelope("<GetAllTagsResponse xmlns=\"" + NS + "\"><GetAllTagsResult>"
                + "<TagList><Tag><Name>web &amp; mail</Name></Tag><Tag><Name>db</Name></Tag></TagList>"
                + "</GetAllTagsResult></GetAllTagsResponse>");
        Tags tags = new Tags();
        Tag tag = new Tag();
        // The angle bracket checks that text is escaped on the way out.
        tag.setName("a<b");
        tags.getTagList().add(tag);
        SoapObject query = new SoapObject(NS, "Query");
        query.addProperty("Identifier", "sys-1");
        query.addProperty("Count", 5);
        // A null property is expected as an empty element marked xsi:nil.
        query.addProperty("Scope", null);
        query.addProperty("Tags", tags);
        SoapObject request = new SoapObject(NS, "GetAllTags");
        request.addProperty("query", query);

        SoapSerializationEnvelope env = call(request);

        assertEquals("\"" + NS + "/GetAllTags\"", soapAction);
        // The nested Tag element is expected with an empty default namespace, unlike the request
        // element.
        assertTrue(requestBody, requestBody.contains("<soap:Body><GetAllTags xmlns=\"" + NS + "\"><query>"
                + "<Identifier>sys-1</Identifier><Count>5</Count><Scope xsi:nil=\"true\"/>"
                + "<Tags><TagList><Tag xmlns=\"\"><Name>a&lt;b</Name></Tag></TagList></Tags>"
                + "</query></GetAllTags></soap:Body>"));
        // The escaped ampersand in the answer comes back decoded, and both tags keep their order.
        Tags read = (Tags) new TagsParser().parse(env.getResponse());
        assertEquals(2, read.getTagList().size());
        assertEquals("web & mail", read.getTagList().get(0).getName());
        assertEquals("db", read.getTagList().get(1).getName());
    }

    @Test
    public void faultAnswerIsThrownAsSoapFault() throws Exception {
        // A fault sent with status 500 does not fail the call itself; reading the response throws
        // the SoapFault.
        status = 500;
        answer = envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                + "<faultstring>Unknown operation</faultstring></soap:Fault>");

        SoapSerializationEnvelope env = call(new SoapObject(NS, "GetNothing"));

        SoapFault fault = assertThrows(SoapFault.class, env::getResponse);
        assertEquals("soap:Client", fault.faultcode);
        assertEquals("Unknown operation", fault.getMessage());
    }

    @Test
    public void httpErrorWithoutSoapBodyFailsTheCall() {
        status = 404;
        answer = "<html><body>Not found</body></html>";

        // A 404 with an HTML body fails the call with an IOException whose message names the
        // status.
        IOException e = assertThrows(IOException.class, () -> call(new SoapObject(NS, "GetNothing")));
        assertTrue(e.getMessage(), e.getMessage().contains("404"));
    }
}
