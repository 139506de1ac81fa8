/*
 * Maps the Operation string of a backup execution onto one of six OperationType constants by
 * comparing the input with each constant's value in order. ToRestoreBackupJobStatus uses it for
 * every execution.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.cloudbackup.restore.OperationType;

import app.converters.StringConverter;

public class ToOperationType implements StringConverter<OperationType> {

    @Override
    public OperationType convert(String value) {

        if (OperationType.NO_OPERATION.value.equals(value)) {
            return OperationType.NO_OPERATION;
        }

        if (OperationType.FULL.value.equals(value)) {
            return OperationType.FULL;
        }

        if (OperationType.INCREMENTAL.value.equals(value)) {
            return OperationType.INCREMENTAL;
        }

        if (OperationType.DIFFERENTIAL.value.equals(value)) {
            return OperationType.DIFFERENTIAL;
        }

        if (OperationType.BARE_METAL.value.equals(value)) {
            return OperationType.BARE_METAL;
        }

        if (OperationType.SELECTIVE.value.equals(value)) {
            return OperationType.SELECTIVE;
        }

        // A string matching none of the six yields null instead of an exception.
        return null;
    }
}
