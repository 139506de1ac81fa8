/*
 * Builds a SystemBackupDetails from a SOAP response object. Plain fields are read by key through
 * KSoapUtil, and nested parts go to helper converters: each RecoveryJobs entry goes through
 * ToRecoveryJob, the HealthScore child through SoapToBackupHealth, and the SystemStatus string
 * through StringToSystemStatus. A response without a BackupJobName comes back with nothing set.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.RecoveryJob;
import com.prilatix.data.types.cloudbackup.SystemBackupDetails;
import com.prilatix.data.types.cloudbackup.SystemStatus;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class SoapToBackupDetails implements Converter<SoapObject, SystemBackupDetails> {

    /**
     * Both helper converters are created once per instance and reused on every convert call.
     */
    private final ToRecoveryJob converter = new ToRecoveryJob();
    private final SoapToBackupHealth healthConverter = new SoapToBackupHealth();

    /**
     * Returns null, not an empty list, when RecoveryJobs is absent or has no entries, so callers
     * must check for null. Otherwise it gives one RecoveryJob per entry, in source order.
     */
    private List<RecoveryJob> getRecoveryJobs(final SoapObject source) {
        final ArrayList<SoapObject> recoveryJobs = KSoapUtil.getSoapProperties(source, "RecoveryJobs");
        if (recoveryJobs != null && recoveryJobs.size() > 0) {
            final ArrayList<RecoveryJob> result = new ArrayList<RecoveryJob>();

            for (final SoapObject job : recoveryJobs) {
                result.add(converter.convert(job));
            }

            return result;
        }

        return null;
    }

    private SystemStatus getStatus(final SoapObject source) {
        return KSoapUtil.getEnum(source, "SystemStatus", new StringToSystemStatus());
    }

    @Override
    public SystemBackupDetails convert(final SoapObject source) {
        if (source == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        final SystemBackupDetails response = new SystemBackupDetails();

        // When BackupJobName is null, an empty SystemBackupDetails is returned at once, so even
        // IsError and ErrorMessage are left unset in that case.
        if (KSoapUtil.getString(source, "BackupJobName") == null) {
            return response;
        }

        response.setJobName(KSoapUtil.getString(source, "BackupJobName"));
        response.setJobDescription(KSoapUtil.getString(source, "BackupJobDescription"));
        response.setFrequency(KSoapUtil.getInt(source, "Frequency"));
        response.setPositiveHealthThreshold(KSoapUtil.getInt(source, "PositiveHealthThreshold"));
        response.setNegativeHealthThreshold(KSoapUtil.getInt(source, "NegativeHealthThreshold"));
        response.setJobId(KSoapUtil.getLongObject(source, "BackupJobId"));
        response.setStatus(getStatus(source));
        response.setLastBackupTime(KSoapUtil.getIsoDate(source, "LastBackupDateTime"));
        response.setRecoveryJobs(getRecoveryJobs(source));
        response.setHasMoreRecoveryJobs(KSoapUtil.getBoolean(source, "HasMoreRecoveryJobs"));
        response.setError(KSoapUtil.getBoolean(source, "IsError"));
        response.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));

        // The HealthScore child is converted on its own, and its thresholds are read again from
        // that child, separately from the top-level thresholds set above.
        final SoapObject healthScore = KSoapUtil.getSoapObject(source, "HealthScore");
        response.setBackupHealth(healthConverter.convert(healthScore));

        return response;
    }
}
