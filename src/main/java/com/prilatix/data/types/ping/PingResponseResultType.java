/*
 * Three severity levels for a ping result; ERROR is the parsing fallback.
 */
package com.prilatix.data.types.ping;

public enum PingResponseResultType {
    NORMAL,
    WARNING,
    ERROR,
}
