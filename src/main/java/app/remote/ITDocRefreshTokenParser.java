/*
 * A result parser that builds its result with the static
 * LorsaRioRefreshTokenResponse.parseFromSoap factory rather than with a constructor.
 */
package app.remote;

import com.prilatix.data.types.lorsario.refresh_token.LorsaRioRefreshTokenResponse;

import org.ksoap2.serialization.SoapObject;

final class ITDocRefreshTokenParser extends ComputerMonitorClient.BaseResultParser {
  ITDocRefreshTokenParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return LorsaRioRefreshTokenResponse.parseFromSoap(result);
  }
}
