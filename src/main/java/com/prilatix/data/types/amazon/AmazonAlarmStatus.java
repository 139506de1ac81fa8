/*
 * Lists the alarm states; UNKNOWN is the default passed when parsing a status.
 */
package com.prilatix.data.types.amazon;

public enum AmazonAlarmStatus
{
    UNKNOWN,
    OK,
    ALARM,
    INSUFFICIENT_DATA
}
