/*
 * Immutable result pair: an error flag plus its message text, both fixed when the object is built.
 */
package com.prilatix.data.types.scope;

public class Response {
    public final boolean isError;
    public final String message;

    public Response(boolean isError, String message) {
        this.isError = isError;
        this.message = message;
    }
}
