/*
 * Holds five named int arrays as shared constants, each kept in the order written.
 */
package app.socket;

public final class AttrIds {
    public static final int[] toolbarStyleIds = { 2130969355, 2130969361, 2130969362, 2130969448 };
    public static final int[] colorSheetStyleIds = { 2130968895, 2130968896, 2130968897 };
    public static final int[] itemStyleIds = { 2130969196 };
    public static final int[] cardStyleIds = { 2130968992, 2130969197, 2130969547 };
    public static final int[] badgeStyleIds = { 2130968814 };
}
