/*
 * Converts one SOAP backup-execution entry into a RestoreBackupJobStatus with the asset UUID, the
 * operation kind mapped through ToOperationType, and the protected time. ToBackupJobExecutions
 * applies it to each BackupExecutions entry.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.restore.RestoreBackupJobStatus;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class ToRestoreBackupJobStatus implements Converter {

    private final ToOperationType converter = new ToOperationType();

    @Override
    public Object convert(Object object) {
        // The cast routes the call to the SoapObject overload instead of back into this method.
        return convert((SoapObject) object);
    }

    public RestoreBackupJobStatus convert(final SoapObject source) {
        final RestoreBackupJobStatus job = new RestoreBackupJobStatus();
        job.setAssetUUID(KSoapUtil.getString(source, "AssetUUID"));
        job.setOperation(KSoapUtil.getEnum(source, "Operation", converter));
        job.setProtectedTime(KSoapUtil.getDate(source, "ProtectedTime"));

        return job;
    }
}
