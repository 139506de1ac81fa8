package app.remote;

import com.prilatix.data.types.lorsario.refresh_token.LorsaRioRefreshTokenResponse;

import eq.j_2;

/**
 * Builds the refresh-token response with parseFromSoap instead of a constructor.
 */
final class ITDocRefreshTokenParser extends ComputerMonitorClient.BaseResultParser {
  ITDocRefreshTokenParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return LorsaRioRefreshTokenResponse.parseFromSoap(result);
  }
}
