/*
 * A result parser that wraps a SOAP response object in an AmazonAlarms instance through its
 * constructor.
 */
package app.remote;

import com.prilatix.data.types.amazon.AmazonAlarms;

import org.ksoap2.serialization.SoapObject;

final class AlarmsParser extends ComputerMonitorClient.BaseResultParser {
  AlarmsParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new AmazonAlarms(result);
  }
}
