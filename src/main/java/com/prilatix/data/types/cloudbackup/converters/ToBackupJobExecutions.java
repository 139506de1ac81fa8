/*
 * Builds a BackupJobExecutions from a SOAP object by copying BackupJobId and BackupJobName and
 * turning each BackupExecutions entry into a RestoreBackupJobStatus through a shared
 * ToRestoreBackupJobStatus. It implements the raw Converter type, so the generic entry point takes
 * and returns Object.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutions;
import com.prilatix.data.types.cloudbackup.restore.RestoreBackupJobStatus;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class ToBackupJobExecutions implements Converter {

    private final ToRestoreBackupJobStatus converter = new ToRestoreBackupJobStatus();

    /**
     * Gives null, not an empty list, when BackupExecutions is absent or has no entries; otherwise
     * the entries keep their source order.
     */
    private List<RestoreBackupJobStatus> getExecutions(final SoapObject source) {
        final ArrayList<SoapObject> backupExecutions = KSoapUtil.getSoapProperties(source, "BackupExecutions");
        if (backupExecutions != null && backupExecutions.size() > 0) {
            final ArrayList<RestoreBackupJobStatus> result = new ArrayList<RestoreBackupJobStatus>();

            for (final SoapObject job : backupExecutions) {
                result.add(converter.convert(job));
            }

            return result;
        }

        return null;
    }

    @Override
    public Object convert(Object object) {
        // Casting first selects the typed overload, and an argument that is not a SoapObject
        // throws ClassCastException here.
        return convert((SoapObject) object);
    }

    public BackupJobExecutions convert(final SoapObject source) {
        final BackupJobExecutions response = new BackupJobExecutions();
        response.setJobId(KSoapUtil.getLong(source, "BackupJobId"));
        response.setJobName(KSoapUtil.getString(source, "BackupJobName"));
        response.setExecutions(getExecutions(source));
        return response;
    }
}
