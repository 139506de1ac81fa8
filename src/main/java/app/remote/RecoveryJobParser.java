/*
 * A result parser that converts a SOAP response object with a new ToRecoveryJob converter on each
 * call and returns the converted value.
 */
package app.remote;

import com.prilatix.data.types.cloudbackup.converters.ToRecoveryJob;

import org.ksoap2.serialization.SoapObject;

final class RecoveryJobParser extends ComputerMonitorClient.BaseResultParser {
  RecoveryJobParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new ToRecoveryJob().convert(result);
  }
}
