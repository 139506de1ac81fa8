/*
 * Maps an execution status string onto a TaskStatus constant, checking the values of the six
 * constants one after another. ToRecoveryJob uses it for the ExecutionStatus field.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.cloudbackup.TaskStatus;

import app.converters.StringConverter;

public class StringToTaskStatus implements StringConverter<TaskStatus> {

    @Override
    public TaskStatus convert(String value) {

        if (TaskStatus.NO_STATUS.value.equals(value)) {
            return TaskStatus.NO_STATUS;
        }

        if (TaskStatus.SUCCESS.value.equals(value)) {
            return TaskStatus.SUCCESS;
        }

        if (TaskStatus.RUNNING.value.equals(value)) {
            return TaskStatus.RUNNING;
        }

        if (TaskStatus.FAILED.value.equals(value)) {
            return TaskStatus.FAILED;
        }

        if (TaskStatus.CANCELLED.value.equals(value)) {
            return TaskStatus.CANCELLED;
        }

        if (TaskStatus.PENDING.value.equals(value)) {
            return TaskStatus.PENDING;
        }

        // Input equal to none of the six values yields null rather than an exception.
        return null;
    }
}
