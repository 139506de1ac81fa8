package app.remote;

import com.prilatix.data.types.site.SitesResponse;

import eq.j_2;

/**
 * Turns a raw result into SitesResponse through that type's constructor.
 */
final class SitesParser extends ComputerMonitorClient.BaseResultParser {
  SitesParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new SitesResponse(result);
  }
}
