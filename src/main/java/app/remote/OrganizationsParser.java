/*
 * A result parser that builds an OrganizationsResponse from a SOAP response object by passing it
 * to that type's constructor.
 */
package app.remote;

import com.prilatix.data.types.organization.OrganizationsResponse;

import org.ksoap2.serialization.SoapObject;

final class OrganizationsParser extends ComputerMonitorClient.BaseResultParser {
  OrganizationsParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new OrganizationsResponse(result);
  }
}
