/*
 * Five tools states; UNKNOWN is declared first, so its ordinal is zero.
 */
package com.prilatix.data.types.vmware;

public enum VmwareVMToolsState {

    UNKNOWN, NOT_INSTALLED, NOT_RUNNING, OLD, OK
}
