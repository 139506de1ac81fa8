/*
 * Holds either an RDAgentsResponse or a Throwable; each one-argument constructor sets one and
 * leaves the other null.
 */
package com.prilatix.data.types.rd;

import java.io.Serializable;

public class RDAgentsResponseWrapper
		implements Serializable
{
	public RDAgentsResponse Response;
	public Throwable JNIException;

	public RDAgentsResponseWrapper()
	{
	}

	public RDAgentsResponseWrapper(RDAgentsResponse response)
	{
		this.Response = response;
	}

	public RDAgentsResponseWrapper(Throwable t)
	{
		this.JNIException = t;
	}
}
