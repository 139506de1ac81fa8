package com.prilatix.data.types.wsus;

/**
 * Enumeration representing the possible approval states of a WSUS update
 */
public enum WSUSUpdateApprovalState
{
    /**
     * Any sits beside the three concrete states. There is no Unknown constant to fall back on.
     */
    Unapproved, Approved, Declined, Any,
}
