/*
 * Lists four priority labels in a fixed order, from "Critical" to "Low".
 */
package app.socket;

public final class PriorityLevels
{
    public static final String[] levels = new String[]{ "Critical", "Elevated", "Normal", "Low" };
}
