/*
 * Six virtual machine power and run-state commands, in declaration order.
 */
package com.prilatix.data.types.vm;

public enum VirtualMachineCommand {
    START,
    TURN_OFF,
    SHUT_DOWN,
    RESET,
    PAUSE,
    SUSPEND
}
