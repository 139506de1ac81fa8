package app.remote;

import eq.j_2;

public final class ResultMatcher {
  /**
   * True only when the parsed result equals success. A null success throws.
   */
  public static boolean matches(final ComputerMonitorClient client, final j_2 object, final Boolean success) {
    return success.equals(
        client.execute(object, new ComputerMonitorClient.BooleanResultParser()));
  }
}
