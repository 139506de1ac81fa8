package com.prilatix.data.types.url;

/**
 * Result of the last check on a WebUrl, which starts at UNKNOWN.
 */
public enum WebUrlStatus {
    UNKNOWN,
    SUCCESS,
    ERROR
}
