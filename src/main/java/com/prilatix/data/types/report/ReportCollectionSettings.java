/*
 * Exposes a single flag to ksoap2 as one Boolean property named Enabled.
 */
package com.prilatix.data.types.report;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;

public class ReportCollectionSettings
		implements KvmSerializable
{
	private boolean Enabled;

	public boolean isEnabled()
	{
		return Enabled;
	}

	public void setEnabled(boolean enabled)
	{
		Enabled = enabled;
	}

	/**
	 * The index is ignored and Enabled is returned for any value, matching the single property
	 * reported by getPropertyCount and described by getPropertyInfo.
	 */
	@Override
	public Object getProperty(int index)
	{
		return Enabled;
	}

	@Override
	public int getPropertyCount()
	{
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo propertyInfo)
	{
		propertyInfo.name = "Enabled";
		propertyInfo.type = Boolean.class;
	}

	@Override
	public void setProperty(int paramInt, Object paramObject)
	{

	}
}
