/*
 * Holds a state string and two auto-restart flags, one for SQL Server and one for its agent, read
 * from a SOAP object. SqlServerAgentInfo builds one from its AgentInfo element.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class IxmeMexInfo implements Serializable {
	public String State;
	public boolean AutoRestartSqlServer;
	public boolean AutoRestartSqlServerAgent;

	public IxmeMexInfo(SoapObject item) {
		if (item == null) {
			throw new RuntimeException("Invalid item as sql agent info");
		}

		State = KSoapUtil.getString(item, "State");
		AutoRestartSqlServer = KSoapUtil.getBoolean(item, "AutoRestartSqlServer");
		AutoRestartSqlServerAgent = KSoapUtil.getBoolean(item, "AutoRestartSqlServerAgent");
	}
}
