/*
 * Defines a fixed set of numbered command constants. The private constructor means the companion's
 * values are the only instances, and Id exposes each number as a plain Java field. Numbers run
 * from 0 to 17 and are grouped by area: terminal status, terminal state and commands, PowerShell,
 * and user chat.
 */
package com.prilatix.data.types

/**
 * Command identifiers for use with the websocket interface
 */
class WebsocketCommand private constructor(private val id: Int) {
    /**
     * This copies the constructor value. Since this is not a data class and equals is not
     * overridden, two instances compare by reference, not by Id.
     */
    @JvmField
    val Id: Int = id

    companion object {
        @JvmField
        val Empty = WebsocketCommand(0)

        @JvmField
        val SetTerminalStatus = WebsocketCommand(1)
        @JvmField
        val GetTerminalStatus = WebsocketCommand(2)
        @JvmField
        val ExecuteTerminalCommand = WebsocketCommand(3)

        @JvmField
        val SetTerminalState = WebsocketCommand(4)
        @JvmField
        val GetTerminalState = WebsocketCommand(5)
        @JvmField
        val RunTerminalCommand = WebsocketCommand(6)
        @JvmField
        val StopTerminal = WebsocketCommand(7)

        @JvmField
        val SetPowerShellState = WebsocketCommand(8)
        @JvmField
        val GetPowerShellState = WebsocketCommand(9)
        @JvmField
        val RunPowerShellCommand = WebsocketCommand(10)
        @JvmField
        val StopPowerShell = WebsocketCommand(11)

        @JvmField
        val SetUserChats = WebsocketCommand(12)
        @JvmField
        val GetUserChats = WebsocketCommand(13)
        @JvmField
        val SetUserChat = WebsocketCommand(14)
        @JvmField
        val GetUserChat = WebsocketCommand(15)
        @JvmField
        val SendUserChatMessage = WebsocketCommand(16)
        @JvmField
        val StopUserChat = WebsocketCommand(17)
    }
}
