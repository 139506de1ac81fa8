package com.prilatix.data.types;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * The answer to a request, as RequestResultParser builds it. No caller reads a field of it.
 */
public class RequestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public RequestResult(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as request result");
        }
    }
}
