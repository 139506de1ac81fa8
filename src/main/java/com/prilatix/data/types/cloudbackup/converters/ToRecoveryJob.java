/*
 * Builds one RecoveryJob from an entry of a details response's RecoveryJobs list: the id, the
 * execution status mapped through StringToTaskStatus, and the created and completed dates.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.RecoveryJob;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class ToRecoveryJob implements Converter<SoapObject, RecoveryJob> {

    @Override
    public RecoveryJob convert(SoapObject source) {
        final RecoveryJob response = new RecoveryJob();
        response.setId(KSoapUtil.getLong(source, "Id"));
        // A new StringToTaskStatus is made on each call; it has no fields, so there is no state to
        // share.
        response.setStatus(KSoapUtil.getEnum(source, "ExecutionStatus", new StringToTaskStatus()));
        response.setCreatedTime(KSoapUtil.getDate(source, "CreatedDate"));
        response.setCompletedTime(KSoapUtil.getDate(source, "CompletedDate"));
        return response;
    }
}
