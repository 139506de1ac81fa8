package com.prilatix.data.types.wsus;

/**
 * Enumeration representing the approval types for updates
 */
public enum WSUSUpdateApprovalAction
{
    /**
     * Unlike the synchronization result and status enums, this one has no Unknown constant.
     */
    Install, Uninstall, NotApproved,
}
