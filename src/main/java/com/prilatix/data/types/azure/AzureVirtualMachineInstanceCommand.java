/*
 * Four commands that can be issued against a virtual machine instance.
 */
package com.prilatix.data.types.azure;

public enum AzureVirtualMachineInstanceCommand
{
    START,
    RESTART,
    SHUTDOWN,
    DELETE
}
