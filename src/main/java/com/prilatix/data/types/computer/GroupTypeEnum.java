/*
 * Names a group's type: UNKNOWN, SECURITY or DISTRIBUTION, in ordinal order.
 */
package com.prilatix.data.types.computer;

public enum GroupTypeEnum {
    UNKNOWN,
    SECURITY,
    DISTRIBUTION
}
