/*
 * Presents two int fields, clientAppVersion and clientLibVersion, to ksoap2 through
 * KvmSerializable. The getProperty, getPropertyName and getPropertyClass switches map index 0 to
 * ClientAppVersion and index 1 to ClientLibVersion, both typed Integer.
 */
package com.prilatix.data.types.rd;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.io.Serializable;
import java.util.Hashtable;

public class GetRDAgentsRequest
		implements KvmSerializable, Serializable
{
	private int clientAppVersion;
	private int clientLibVersion;

	public int getClientAppVersion()
	{
		return clientAppVersion;
	}

	public int getClientLibVersion()
	{
		return clientLibVersion;
	}

	@Override
	public Object getProperty(int index)
	{
		// The index order here must match getPropertyName and getPropertyClass; swapping cases
		// would send each value under the other name.
		switch (index)
		{
			case 0:
				return this.clientAppVersion;
			case 1:
				return this.clientLibVersion;
			default:
				return null;
		}
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of indexes the switches handle; any index outside 0 and 1 makes
		// each of the three lookups return null.
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable hashtable,
								PropertyInfo propertyInfo)
	{
		propertyInfo.name = getPropertyName(index);
		propertyInfo.type = getPropertyClass(index);
	}

	private String getPropertyName(int index)
	{
		switch(index)
		{
			case 1:
				return "ClientLibVersion";
			case 0:
				return "ClientAppVersion";
			default:
				return null;
		}
	}

	private Class getPropertyClass(int index) {
		switch(index) {
			case 0:
			case 1:
				return Integer.class;

			default:
				return null;
		}
	}

	public void setClientAppVersion(int clientAppVersion)
	{
		this.clientAppVersion = clientAppVersion;
	}

	public void setClientLibVersion(int clientLibVersion)
	{
		this.clientLibVersion = clientLibVersion;
	}

	@Override
	public void setProperty(int propertyIndex, Object obj)
	{

	}
}
