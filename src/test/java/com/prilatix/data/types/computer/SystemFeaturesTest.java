/*
 * Checks how RegisteredSystems and RegisteredComputer turn each system's Features JSON text into
 * the flags on features and into isClickable. The systems are built from XML read by
 * SoapResults.read. The list keeps the order of the RegisteredComputer elements, and the tests
 * pick systems by position.
 */
package com.prilatix.data.types.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.remote.SoapResults;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

/** The systems list reads each system's "Features" text into the actions the app offers for it. */
@RunWith(RobolectricTestRunner.class)
public class SystemFeaturesTest {

    @Test
    public void featuresOfComputersAndNetworkDevices() throws Exception {
        // pc-1 and pc-2 share ComputerType 1, and sw-1 has 6; the assertions below treat sw-1 as
        // the network device.
        RegisteredSystems systems = new RegisteredSystems((SoapObject) SoapResults.read(
                "<Systems><RegisteredComputer><Identifier>pc-1</Identifier><ComputerType>1</ComputerType>"
                        + "<Features>{\"Restart\":true,\"OverQuota\":false}</Features></RegisteredComputer>"
                        + "<RegisteredComputer><Identifier>sw-1</Identifier><ComputerType>6</ComputerType>"
                        + "<Features>{\"Ping\":true}</Features></RegisteredComputer>"
                        + "<RegisteredComputer><Identifier>pc-2</Identifier><ComputerType>1</ComputerType>"
                        + "<Features>{\"OverQuota\":true}</Features></RegisteredComputer></Systems>"
                        + "<SystemsLoaded>true</SystemsLoaded>"));

        assertEquals(3, systems.getSystems().size());
        RegisteredComputer computer = systems.getSystems().get(0);
        // Restart, named true, is set, while ShutDown, which is not named, stays false.
        assertTrue(computer.features.Restart);
        assertFalse(computer.features.ShutDown);
        // pc-1's Features does not name WebrootSupported, yet it reads true, while sw-1 with the
        // other ComputerType gets false.
        assertTrue("a computer keeps the flag's default", computer.features.WebrootSupported);
        RegisteredComputer device = systems.getSystems().get(1);
        assertTrue(device.features.Ping);
        assertFalse("a network device supports only what it names", device.features.WebrootSupported);
        // pc-2's OverQuota true leaves isClickable false. pc-1 names OverQuota as false, so the
        // value decides, not whether the key is present.
        assertFalse("an over-quota system cannot be opened", systems.getSystems().get(2).isClickable);
    }

    @Test
    public void missingOrBrokenFeaturesGiveTheDefaults() throws Exception {
        RegisteredComputer computer = new RegisteredComputer((SoapObject) SoapResults.read(
                "<Identifier>pc-3</Identifier><ComputerType>1</ComputerType><Features>not json</Features>"));
        assertFalse(computer.features.Restart);
        assertTrue(computer.isClickable);
    }
}
