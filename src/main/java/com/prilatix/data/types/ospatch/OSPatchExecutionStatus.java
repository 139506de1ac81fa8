package com.prilatix.data.types.ospatch;

/**
 * Possible outcomes of running an OS patch policy on a system.
 */
public enum OSPatchExecutionStatus {
    SuccessUpdatesInstalled,
    SuccessNoUpdatesInstalled,
    Failed;
}
