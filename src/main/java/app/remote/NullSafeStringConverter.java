/*
 * Converts a SOAP primitive result to its string form and lets a null result pass through as null.
 */
package app.remote;

import org.ksoap2.serialization.SoapPrimitive;

 final class NullSafeStringConverter implements ComputerMonitorClient.ResultParser {
  final ComputerMonitorClient owner;

  NullSafeStringConverter(ComputerMonitorClient instance) {
    this.owner = instance;
  }

  @Override
  public final Object parse(Object object) {
    // Without this check, calling toString on a null result would throw a NullPointerException.
    if (object == null) {
      return null;
    }

    return object.toString();
  }

  /**
   * Accepts only null or a SoapPrimitive instance.
   */
  @Override
  public final boolean accepts(Object object) {
    return object == null || object instanceof SoapPrimitive;
  }
}
