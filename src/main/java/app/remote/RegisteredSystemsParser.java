package app.remote;

import com.prilatix.data.types.computer.RegisteredSystems;

import eq.j_2;

/**
 * Turns a raw result into RegisteredSystems through that type's constructor.
 */
final class RegisteredSystemsParser extends ComputerMonitorClient.BaseResultParser {
  RegisteredSystemsParser() {
  }

  @Override
  public final Object parse(j_2 result) {
    return new RegisteredSystems(result);
  }
}
