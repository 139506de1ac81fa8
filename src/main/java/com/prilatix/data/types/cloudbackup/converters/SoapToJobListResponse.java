/*
 * Turns a SOAP job-list response into a BackupJobListResponse. The IsError flag and ErrorMessage
 * are copied, and each entry of Items becomes a BackupJob through one ToBackupJob instance kept
 * for the converter's lifetime. A null source throws IllegalArgumentException.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobListResponse;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class SoapToJobListResponse implements Converter<SoapObject, BackupJobListResponse> {

    private final ToBackupJob converter = new ToBackupJob();

    /**
     * Returns null for a missing or empty Items list, so to callers an empty result and an absent
     * one look the same. Otherwise the jobs follow the order of the Items entries.
     */
    private List<BackupJob> getJobs(final SoapObject source) {
        final ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(source, "Items");
        if (items != null && items.size() > 0) {
            final ArrayList<BackupJob> result = new ArrayList<BackupJob>();

            for (final SoapObject job : items) {
                result.add(converter.convert(job));
            }

            return result;
        }

        return null;
    }

    @Override
    public BackupJobListResponse convert(SoapObject source) {
        if (source == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        final BackupJobListResponse result = new BackupJobListResponse();
        result.setError(KSoapUtil.getBoolean(source, "IsError"));
        result.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));
        result.setJobs(getJobs(source));

        return result;
    }
}
