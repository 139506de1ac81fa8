/*
 * Severity styles a plugin item can carry, read from its Style property.
 */
package com.prilatix.data.types.plugin;

public enum PluginItemStyle {
    INFORMATION,
    WARNING,
    ERROR,
}
