/*
 * Checks the KSoapUtil field readers on one SoapObject that SoapResults.read builds from an XML
 * fragment. The fragment covers strings, nil and missing elements, numbers, booleans, bytes, dates
 * and lists. read() sets the default time zone to GMT+02:00, and restoreZone() puts the saved zone
 * back. This makes local-time readings the same on any machine and keeps the change out of other
 * tests.
 */
package com.prilatix.data.types;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

import app.remote.SoapResults;

/** The field reader of every SOAP data type, on results read as the transport reads them. */
@RunWith(RobolectricTestRunner.class)
public class KSoapUtilTest {
    private TimeZone savedZone;
    private SoapObject item;

    @Before
    public void read() throws Exception {
        savedZone = TimeZone.getDefault();
        // A zone away from UTC makes getDate's local reading differ from getIsoDate's UTC reading
        // of the same text. On a machine set to UTC the two would agree, and the Plain checks
        // would prove nothing.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // Values mixes string elements with an Inner object so that the list readers must keep
        // positions. Nested is an object so that string reads of an object can be checked.
        item = (SoapObject) SoapResults.read("<Name>srv</Name><Empty/><Gone xsi:nil=\"true\"/>"
                + "<Count>1.0</Count><Size>12</Size><Ratio>1.5</Ratio><Flag>TRUE</Flag>"
                + "<Utc>2024-03-05T10:20:30Z</Utc><Offset>2024-03-05T10:20:30.5+01:00</Offset>"
                + "<Plain>2024-03-05T10:20:30</Plain><Bad>yesterday</Bad><Data>AQID</Data>"
                + "<Values><string>a</string><Inner><X>1</X></Inner><string>b</string></Values>"
                + "<Nested><Id>n1</Id></Nested>");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void missingNilAndNestedValuesReadAsAbsent() {
        assertEquals("srv", KSoapUtil.getString(item, "Name"));
        // An element with no content reads as an empty string, while Gone with xsi:nil and the
        // absent Missing both give the default.
        assertEquals("", KSoapUtil.getString(item, "Empty"));
        assertEquals("dflt", KSoapUtil.getString(item, "Gone", "dflt"));
        assertEquals("dflt", KSoapUtil.getString(item, "Missing", "dflt"));
        // A string read of an element that holds an object gives null, and getSoapObject of a
        // plain value also gives null.
        assertNull(KSoapUtil.getString(item, "Nested"));
        assertNull(KSoapUtil.getBooleanOrNull(item, "Gone"));
        assertEquals("n1", KSoapUtil.getString(KSoapUtil.getSoapObject(item, "Nested"), "Id"));
        assertNull(KSoapUtil.getSoapObject(item, "Name"));
    }

    @Test
    public void numbersAndBooleansFallBackOnBadText() {
        // 1.0 is not integer text, so getInt returns the default 7 instead of truncating.
        assertEquals(7, KSoapUtil.getInt(item, "Count", 7));
        assertEquals(12, KSoapUtil.getInt(item, "Size"));
        assertEquals(12L, KSoapUtil.getLong(item, "Size"));
        assertNull(KSoapUtil.getLongObject(item, "Name"));
        // getLong without a default throws on a missing element, while getLongObject gives null
        // for text that is not a number.
        assertThrows(NumberFormatException.class, () -> KSoapUtil.getLong(item, "Missing"));
        assertEquals(1.5, KSoapUtil.getDouble(item, "Ratio"), 0);
        // Flag reads as true from the upper-case text TRUE.
        assertEquals(Boolean.TRUE, KSoapUtil.getBooleanOrNull(item, "Flag"));
        // getByteArray turns the text of Data into the three bytes listed.
        assertArrayEquals(new byte[] {1, 2, 3}, KSoapUtil.getByteArray(item, "Data"));
    }

    @Test
    public void datesKeepTheirZoneAndOtherwiseUtcOrLocal() {
        assertEquals(1709634030000L, KSoapUtil.getIsoDate(item, "Utc").getTime());
        // Offset is 10:20:30.5 at +01:00, which is one hour earlier in UTC than Utc, plus half a
        // second: 1709634030000 - 3600000 + 500 = 1709630430500.
        assertEquals(1709630430500L, KSoapUtil.getUTCDate(item, "Offset").getTime());
        // getIsoDate reads Plain, which has no zone, as UTC, so it gives the same instant as Utc.
        // getDate reads the same text in the GMT+02:00 default zone, which is two hours earlier.
        assertEquals(1709634030000L, KSoapUtil.getIsoDate(item, "Plain").getTime());
        assertEquals(1709634030000L - 2 * 3600_000L, KSoapUtil.getDate(item, "Plain").getTime());
        // Text that is not a date gives null, as does a missing element.
        assertNull(KSoapUtil.getIsoDate(item, "Bad"));
        assertNull(KSoapUtil.getDate(item, "Missing"));
    }

    @Test
    public void listsKeepPrimitivesOrObjectsByPosition() {
        SoapObject values = KSoapUtil.getSoapObject(item, "Values");
        // Inner sits between a and b and appears as an empty string in its place, so the positions
        // are kept.
        assertEquals(Arrays.asList("a", "", "b"), KSoapUtil.getSoapPrimitivesProperties(item, "Values"));
        assertArrayEquals(new String[] {"a", "", "b"}, KSoapUtil.getPropertiesAsStringArray(values));
        // getSoapProperties counts only the object children, here Inner alone, and a missing
        // element gives an empty list, not null.
        assertEquals(1, KSoapUtil.getSoapProperties(item, "Values").size());
        assertEquals(0, KSoapUtil.getSoapProperties(item, "Missing").size());
    }
}
