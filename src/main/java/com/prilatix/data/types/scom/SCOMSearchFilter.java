/*
 * Filters a search can apply; All is the fallback when parsing search results.
 */
package com.prilatix.data.types.scom;

public enum SCOMSearchFilter {

	All,
	Computers;
	
}
