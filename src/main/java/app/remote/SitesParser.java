/*
 * A result parser that wraps a SOAP response object in a SitesResponse through its constructor.
 */
package app.remote;

import com.prilatix.data.types.site.SitesResponse;

import org.ksoap2.serialization.SoapObject;

final class SitesParser extends ComputerMonitorClient.BaseResultParser {
  SitesParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new SitesResponse(result);
  }
}
