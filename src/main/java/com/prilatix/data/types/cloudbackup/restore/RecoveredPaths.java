/*
 * Lets ksoap2 read and write a list of path strings by exposing this Vector as a KvmSerializable
 * whose properties are all typed as strings named "string".
 */
package com.prilatix.data.types.cloudbackup.restore;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;
import java.util.Vector;

public class RecoveredPaths extends Vector<String> implements KvmSerializable
{
	@Override
	public Object getProperty(int index) 
	{
		return get(index);
	}

	@Override
	public int getPropertyCount() 
	{
		// Returns 1 whatever the list size.
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) 
	{
		info.name = "string";
		info.type = PropertyInfo.STRING_CLASS;
	}

	@Override
	public void setProperty(int idx, Object value) 
	{
		// Ignores idx and appends the value's text, so order follows the call order; a null value
		// throws NullPointerException.
		add(value.toString());
	}
}
