package app.remote;

import com.prilatix.data.types.eventlog.EventLogItem;

import eq.j_2;

/**
 * Turns a raw result into EventLogItem through that type's constructor.
 */
final class EventLogItemParser extends ComputerMonitorClient.BaseResultParser {
  EventLogItemParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new EventLogItem(result);
  }
}
