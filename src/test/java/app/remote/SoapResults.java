/*
 * Wraps the given result XML in a SOAP 1.1 response envelope and parses it with ksoap2, returning
 * what getResponse gives. Parser tests can therefore start from the same object shapes the client
 * receives from a real answer.
 */
package app.remote;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** Test helper: the result of an operation whose answer holds resultXml, read as the transport reads it. */
public final class SoapResults {
    private SoapResults() {
    }

    public static Object read(String resultXml) throws Exception {
        // xsi is declared on the envelope so fragments can use xsi:nil. The result sits in an
        // OpResponse and OpResult pair as the body's first child, where getResponse looks for it.
        String xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>"
                + "<OpResponse xmlns=\"http://soap.example/MobileClient\"><OpResult>" + resultXml
                + "</OpResult></OpResponse></soap:Body></soap:Envelope>";
        XmlPullParser parser = Xml.newPullParser();
        // Namespace processing must be on, because ksoap2 matches the envelope and body elements
        // by namespace.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.parse(parser);
        return env.getResponse();
    }
}
