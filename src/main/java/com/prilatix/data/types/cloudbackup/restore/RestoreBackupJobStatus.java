/*
 * Plain serializable holder for an asset identifier, an operation kind and a protected time, set
 * and read through accessors with no validation.
 */
package com.prilatix.data.types.cloudbackup.restore;

import java.io.Serializable;
import java.util.Date;

public class RestoreBackupJobStatus implements Serializable 
{
	private String assetUUID;
	private OperationType operation;
	/**
	 * The setter stores and the getter returns the same Date object, with no copy.
	 */
	private Date protectedTime;

	public String getAssetUUID()
	{
		return this.assetUUID;
	}

	public OperationType getOperation()
	{
		return this.operation;
	}

	public Date getProtectedTime()
	{
		return this.protectedTime;
	}

	public void setAssetUUID(String assetUUID)
	{
		this.assetUUID = assetUUID;
	}

	public void setOperation(OperationType operation)
	{
		this.operation = operation;
	}

	public void setProtectedTime(Date protectedTime)
	{
		this.protectedTime = protectedTime;
	}

}
