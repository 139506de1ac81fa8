/*
 * A result parser that converts a SOAP response object with a new ToBackupJobExecutions converter
 * on each call and returns the converted value.
 */
package app.remote;

import com.prilatix.data.types.cloudbackup.converters.ToBackupJobExecutions;

import org.ksoap2.serialization.SoapObject;

final class BackupJobExecutionsParser extends ComputerMonitorClient.BaseResultParser {
  BackupJobExecutionsParser() {
  }

  @Override
  public final Object parse(SoapObject result) {
    return new ToBackupJobExecutions().convert(result);
  }
}
