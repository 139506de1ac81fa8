/*
 * Group scope values; UNKNOWN is declared first, so its ordinal is 0.
 */
package com.prilatix.data.types.computer;

public enum GroupScopeEnum 
{
	UNKNOWN,
	DOMAIN_LOCAL,
	GLOBAL,
	UNIVERSAL,
}
