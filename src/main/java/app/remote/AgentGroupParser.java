package app.remote;

import com.prilatix.data.types.agentgroup.AgentGroupResponse;

import eq.j_2;

/**
 * Turns a raw result into AgentGroupResponse through that type's constructor.
 */
final class AgentGroupParser extends ComputerMonitorClient.BaseResultParser {
  AgentGroupParser() {
  }

  @Override
  public final Object parse(j_2 object) {
    return new AgentGroupResponse(object);
  }
}
