package app.remote;

import com.prilatix.data.types.addon.AddonsExecuteSystemsCommandWithCount;

import eq.j_2;

/**
 * Turns a raw result into AddonsExecuteSystemsCommandWithCount through its constructor.
 */
final class AddonsCommandParser
        extends ComputerMonitorClient.BaseResultParser {
  AddonsCommandParser() {}

  @Override
  public final Object parse(j_2 result) {
    return new AddonsExecuteSystemsCommandWithCount(result);
  }
}
