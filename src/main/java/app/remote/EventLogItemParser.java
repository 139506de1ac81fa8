/*
 * A result parser that builds an EventLogItem from a SOAP response object through its constructor.
 */
package app.remote;

import com.prilatix.data.types.eventlog.EventLogItem;

import org.ksoap2.serialization.SoapObject;

final class EventLogItemParser extends ComputerMonitorClient.BaseResultParser {
  EventLogItemParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new EventLogItem(result);
  }
}
