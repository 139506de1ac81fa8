package app.remote;

import com.prilatix.data.types.amazon.AmazonAlarms;

import eq.j_2;

/**
 * Turns a raw result into AmazonAlarms through that type's constructor.
 */
final class AlarmsParser extends ComputerMonitorClient.BaseResultParser {
  AlarmsParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new AmazonAlarms(result);
  }
}
