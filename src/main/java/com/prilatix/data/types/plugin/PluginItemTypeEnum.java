/*
 * Kinds of plugin item, read from the item's Type property.
 */
package com.prilatix.data.types.plugin;

public enum PluginItemTypeEnum {
    VALUE,
    PAGE,
    COMMAND,
    INPUT_TEXT,
    INPUT_NUMBER,
    INPUT_DATE,
    INPUT_TIME,
    INPUT_DATETIME,
    INPUT_PICKLIST,
    WEB_HOOK,
}
