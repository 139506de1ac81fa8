/*
 * Extends an agent job with its steps. The parent constructor does the null check and reads the
 * job fields first; then one SqlServerAgentJobStep is added for each Steps object.
 */
package com.prilatix.data.types.sql;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class SqlServerAgentJobInfo extends SqlServerAgentJob {
	private static final long serialVersionUID = -4614590522131465205L;

	public ArrayList<SqlServerAgentJobStep> Steps;

	public SqlServerAgentJobInfo(SoapObject item) {
		super(item);

		Steps = new ArrayList<SqlServerAgentJobStep>();

		for (SoapObject soap : KSoapUtil.getSoapProperties(item, "Steps")) {
			Steps.add(new SqlServerAgentJobStep(soap));
		}
	}
}
