/*
 * A result parser that turns a SOAP response object into an AgentGroupResponse by passing it to
 * that type's constructor.
 */
package app.remote;

import com.prilatix.data.types.agentgroup.AgentGroupResponse;

import org.ksoap2.serialization.SoapObject;

final class AgentGroupParser extends ComputerMonitorClient.BaseResultParser {
  AgentGroupParser() {
  }

  @Override
  public final Object parse(SoapObject object) {
    return new AgentGroupResponse(object);
  }
}
