/*
 * Maps a status string from the service onto a SystemStatus constant by comparing it with each
 * constant's value in turn.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.cloudbackup.SystemStatus;

import app.converters.StringConverter;

public class StringToSystemStatus implements StringConverter<SystemStatus> {

    @Override
    public SystemStatus convert(String value) {

        // The first constant whose value equals the input wins, so the order of these checks
        // matters only if two constants share a value. SoapToBackupDetails supplies the input
        // through KSoapUtil.getEnum.
        if (SystemStatus.SYNCHRONIZING.value.equals(value)) {
            return SystemStatus.SYNCHRONIZING;
        }

        if (SystemStatus.SUCCESS.value.equals(value)) {
            return SystemStatus.SUCCESS;
        }

        if (SystemStatus.RUNNING.value.equals(value)) {
            return SystemStatus.RUNNING;
        }

        if (SystemStatus.FAILED.value.equals(value)) {
            return SystemStatus.FAILED;
        }

        if (SystemStatus.PROVISIONING.value.equals(value)) {
            return SystemStatus.PROVISIONING;
        }

        if (SystemStatus.PENDING_PROVISIONING.value.equals(value)) {
            return SystemStatus.PENDING_PROVISIONING;
        }

        if (SystemStatus.INSTALLATION_FAILED.value.equals(value)) {
            return SystemStatus.INSTALLATION_FAILED;
        }

        if (SystemStatus.PENDING.value.equals(value)) {
            return SystemStatus.PENDING;
        }

        // A string matching none of the eight values gives null instead of an exception.
        return null;
    }
}
