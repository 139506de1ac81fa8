/*
 * Three size categories, ordered from smallest to largest.
 */
package app.data;

public enum SizeClass {
	TINY, MEDIUM, BIG
}
