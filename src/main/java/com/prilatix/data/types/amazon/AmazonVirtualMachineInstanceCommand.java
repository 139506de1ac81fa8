/*
 * Instance commands, each with a command string equal to its constant name; for example, STOP
 * holds "STOP".
 */
package com.prilatix.data.types.amazon;

public enum AmazonVirtualMachineInstanceCommand
{
    RUN("RUN"),
    TERMINATE("TERMINATE"),
    UNMONITOR("UNMONITOR"),
    REBOOT("REBOOT"),
    MONITOR("MONITOR"),
    STOP("STOP"),
    START("START");

    AmazonVirtualMachineInstanceCommand(String command)
    {
        this.command = command;
    }

    public final String command;
}
