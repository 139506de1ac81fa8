// Replacement of ksoap2 for this project (ksoap2 is not served by the package registries):
// only the members that the app calls, written from its callers.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Writes bodyOut (a SoapObject: the operation element with its namespace) as a SOAP 1.1 request
 * and reads a response into SoapObject / SoapPrimitive trees. A child element without a namespace
 * of its own takes its parent's; null values are written and read as xsi:nil.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first child of the response element (the operation's result); throws a fault. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    public String write() {
        SoapObject op = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"")
                .append(XSI).append("\"><soap:Body>");
        writeElement(sb, op.getName(), op.getNamespace(), null, op);
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    private void writeElement(StringBuilder sb, String name, String ns, String parentNs, Object value) {
        sb.append('<').append(name);
        if (ns != null && !ns.equals(parentNs)) {
            sb.append(" xmlns=\"").append(escape(ns)).append('"');
        }
        if (value == null) {
            sb.append(" xsi:nil=\"true\"/>");
            return;
        }
        sb.append('>');
        if (value instanceof KvmSerializable) {
            KvmSerializable kvm = (KvmSerializable) value;
            String childNs = value instanceof SoapObject && ((SoapObject) value).getNamespace() != null
                    ? ((SoapObject) value).getNamespace() : ns;
            Hashtable<?, ?> table = new Hashtable<>();
            for (int i = 0; i < kvm.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                kvm.getPropertyInfo(i, table, info);
                Object child = value instanceof SoapObject ? info.getValue() : kvm.getProperty(i);
                writeElement(sb, info.name, info.namespace != null ? info.namespace : childNs, ns, child);
            }
        } else {
            sb.append(escape(value.toString()));
        }
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a whole response document; a soap:Fault in the body becomes a SoapFault in bodyIn. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
            skip(parser);
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
            SoapObject fault = (SoapObject) read(parser, true);
            bodyIn = new SoapFault(fault.getPropertySafelyAsString("faultcode"),
                    fault.getPropertySafelyAsString("faultstring"));
        } else {
            bodyIn = read(parser, true);
        }
    }

    /** Reads the element at the parser's start tag up to its end tag. */
    private Object read(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
            skip(parser);
            return null;
        }
        SoapObject object = new SoapObject(ns, name);
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                asObject = true;
                PropertyInfo info = new PropertyInfo();
                info.name = parser.getName();
                info.namespace = parser.getNamespace();
                Object child = read(parser, false);
                info.type = child == null ? Object.class : child.getClass();
                info.setValue(child);
                object.addProperty(info);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return asObject ? object : new SoapPrimitive(ns, name, text.toString());
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
