/*
 * Lists restore operation kinds, each with a text form in value; NO_OPERATION and BARE_METAL drop
 * the underscore in theirs.
 */
package com.prilatix.data.types.cloudbackup.restore;

public enum OperationType
{
	NO_OPERATION("NOOPERATION"),
	FULL("FULL"),
	INCREMENTAL("INCREMENTAL"),
	DIFFERENTIAL("DIFFERENTIAL"),
	BARE_METAL("BAREMETAL"),
	SELECTIVE("SELECTIVE");

	public final String value;

	OperationType(String value)
	{
		this.value = value;
	}
}
