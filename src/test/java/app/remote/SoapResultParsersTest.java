/*
 * Feeds result XML, wrapped by SoapResults, into the client's parsers and checks the typed values
 * they build. The cases cover nested elements, enum names, UTC dates, Base64, nil and empty
 * elements, unparsable numbers, and which parsers accept a primitive result and which accept an
 * object.
 */
package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilatix.data.types.computer.ComputerLocation;
import com.prilatix.data.types.vm.VirtualMachineDetails;
import com.prilatix.data.types.vm.VirtualMachineReplicationHealth;
import com.prilatix.data.types.vm.VirtualMachineState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Operation results read from answer XML and turned into the callers' types by the parsers. */
@RunWith(RobolectricTestRunner.class)
public class SoapResultParsersTest {

    @Test
    public void virtualMachineDetailsDecodeImageDateAndEnums() throws Exception {
        // Name holds a nested element, ReplicationHealth is nil, and InstallDate ends in Z, so it
        // is read as UTC.
        Object result = SoapResults.read("<Identifier>vm-7</Identifier><Name><First>x</First></Name>"
                + "<State>RUNNING</State><InstallDate>2024-03-05T10:20:30Z</InstallDate>"
                + "<Image>aW1n</Image><ReplicationHealth xsi:nil=\"true\"/>");

        VirtualMachineDetails vm = (VirtualMachineDetails) new VirtualMachineDetailsParser().parse(result);

        assertEquals("vm-7", vm.Identifier);
        // The nested Name leaves the parser's default of an empty string.
        assertEquals("", vm.Name); // a nested object leaves the default
        assertEquals(VirtualMachineState.RUNNING, vm.State);
        // The expected milliseconds are the InstallDate string read as UTC.
        assertEquals(1709634030000L, vm.InstallDate.getTime());
        // Image is Base64 and must come back as raw bytes, compared with the ASCII bytes of the
        // text given here.
        assertArrayEquals("img".getBytes(StandardCharsets.US_ASCII), vm.Image);
        // A nil ReplicationHealth becomes NotApplicable, not null.
        assertEquals(VirtualMachineReplicationHealth.NotApplicable, vm.ReplicationHealth);
    }

    @Test
    public void locationNumbersFallBackAndNilStaysNull() throws Exception {
        // Longitude is not a number, City is nil, and Region is empty.
        Object result = SoapResults.read("<Latitude>48.5</Latitude><Longitude>east</Longitude>"
                + "<Country>AT</Country><City xsi:nil=\"true\"/><Region/>");

        ComputerLocation location = (ComputerLocation) new ComputerLocationParser().parse(result);

        assertEquals(48.5f, location.Latitude, 0f);
        // An unparsable number falls back to 0, a nil string stays null, and an empty element
        // gives an empty string.
        assertEquals(0f, location.Longitude, 0f);
        assertEquals("AT", location.Country);
        assertNull(location.City);
        assertEquals("", location.Region);
    }

    @Test
    public void primitiveResultsGoToTheValueParsersOnly() throws Exception {
        // A bare text result comes out of the envelope as a primitive, not as a SoapObject.
        Object result = SoapResults.read("true");
        ComputerMonitorClient.BaseResultParser objects = new ComputerMonitorClient.ObjectResultParser();
        ComputerMonitorClient.BooleanResultParser booleans = new ComputerMonitorClient.BooleanResultParser();
        NullSafeStringConverter strings = new NullSafeStringConverter(null);

        assertFalse(objects.accepts(result));
        assertTrue(booleans.accepts(result));
        assertEquals(Boolean.TRUE, booleans.parse(result));
        assertTrue(strings.accepts(result));
        assertEquals("true", strings.parse(result));

        // A result with child elements becomes a SoapObject, which the object parser returns
        // unchanged.
        Object object = SoapResults.read("<IsError>false</IsError>");
        assertTrue(objects.accepts(object));
        assertEquals(object, objects.parse(object));
        assertFalse(booleans.accepts(object));
        assertTrue(((SoapObject) object).hasProperty("IsError"));
    }
}
