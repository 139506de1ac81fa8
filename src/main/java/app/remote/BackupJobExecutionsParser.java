package app.remote;

import com.prilatix.data.types.cloudbackup.converters.ToBackupJobExecutions;

import eq.j_2;

/**
 * Uses a fresh ToBackupJobExecutions converter per call, so no state is kept.
 */
final class BackupJobExecutionsParser extends ComputerMonitorClient.BaseResultParser {
  BackupJobExecutionsParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new ToBackupJobExecutions().convert(result);
  }
}
