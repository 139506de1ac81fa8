/*
 * Recovery job options, each pairing a text name with a numeric code held as a string.
 */
package com.prilatix.data.types.cloudbackup.restore;

public enum RecoveryJobOptions
{
	NONE("None", "0"),
	OVERWRITE_EXISTING("OverwriteExisting", "1");

	public final String value;
	public final String number;

	RecoveryJobOptions(String value, String number)
	{
		this.value = value;
		this.number = number;
	}

}
