package app.remote;

import com.prilatix.data.types.organization.OrganizationsResponse;

import eq.j_2;

/**
 * Turns a raw result into OrganizationsResponse through its constructor.
 */
final class OrganizationsParser extends ComputerMonitorClient.BaseResultParser {
  OrganizationsParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new OrganizationsResponse(result);
  }
}
