/*
 * A result parser that builds a RegisteredSystems instance from a SOAP response object by passing
 * it to the constructor.
 */
package app.remote;

import com.prilatix.data.types.computer.RegisteredSystems;

import org.ksoap2.serialization.SoapObject;

final class RegisteredSystemsParser extends ComputerMonitorClient.BaseResultParser {
  RegisteredSystemsParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new RegisteredSystems(result);
  }
}
