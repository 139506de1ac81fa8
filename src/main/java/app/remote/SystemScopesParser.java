package app.remote;

import com.prilatix.data.types.scope.SystemScopes;

import eq.j_2;

/**
 * Turns a raw result into SystemScopes through that type's constructor.
 */
final class SystemScopesParser extends ComputerMonitorClient.BaseResultParser {
  SystemScopesParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new SystemScopes(result);
  }
}
