package app.remote;

import com.prilatix.data.types.cloudbackup.converters.ToRecoveryJob;

import eq.j_2;

/**
 * Uses a fresh ToRecoveryJob converter per call, so no state is kept.
 */
final class RecoveryJobParser extends ComputerMonitorClient.BaseResultParser {
  RecoveryJobParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new ToRecoveryJob().convert(result);
  }
}
