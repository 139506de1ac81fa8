package com.prilatix.data.types.ospatch;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/**
 * One entry of OSPatchExecutionDetails' Entries. No caller reads a field of it.
 */
public class OSPatchExecutionDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public OSPatchExecutionDetail(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid item as os patch execution detail");
        }
    }
}
