/*
 * A result parser that wraps a SOAP response object in an AddonsExecuteSystemsCommandWithCount by
 * passing it to that type's constructor.
 */
package app.remote;

import com.prilatix.data.types.addon.AddonsExecuteSystemsCommandWithCount;

import org.ksoap2.serialization.SoapObject;

final class AddonsCommandParser
        extends ComputerMonitorClient.BaseResultParser {
  AddonsCommandParser() {}

  @Override
  public final Object parse(SoapObject result) {
    return new AddonsExecuteSystemsCommandWithCount(result);
  }
}
