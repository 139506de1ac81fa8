/*
 * A result parser that builds a SystemScopes instance from a SOAP response object through its
 * constructor.
 */
package app.remote;

import com.prilatix.data.types.scope.SystemScopes;

import org.ksoap2.serialization.SoapObject;

final class SystemScopesParser extends ComputerMonitorClient.BaseResultParser {
  SystemScopesParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new SystemScopes(result);
  }
}
