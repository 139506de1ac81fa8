/*
 * Transport protocols for a port; UNKNOWN is the default when no value is parsed.
 */
package com.prilatix.data.types.port;

public enum ProtocolType {
    TCP,
    UDP,
    UNKNOWN,
}
