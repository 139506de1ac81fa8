/*
 * Runs a SOAP request with the boolean parser and reports whether its result equals the expected
 * value; success must not be null, because equals is called on it.
 */
package app.remote;

import org.ksoap2.serialization.SoapObject;

public final class ResultMatcher {
  public static boolean matches(final ComputerMonitorClient client, final SoapObject object, final Boolean success) {
    return success.equals(
        client.execute(object, new ComputerMonitorClient.BooleanResultParser()));
  }
}
