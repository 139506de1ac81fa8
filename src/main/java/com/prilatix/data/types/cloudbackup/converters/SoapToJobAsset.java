/*
 * Maps one SOAP asset entry onto a BackupJobAsset by copying four string identity fields, the
 * online flag, two ISO-format dates and the asset id, each read by key through KSoapUtil. It is
 * the per-item step that SoapToJobAssetListResponse applies to each entry of its Items list.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.BackupJobAsset;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class SoapToJobAsset implements Converter<SoapObject, BackupJobAsset> {

    @Override
    public BackupJobAsset convert(SoapObject source) {
        final BackupJobAsset result = new BackupJobAsset();
        result.setSystemName(KSoapUtil.getString(source, "SystemName"));
        result.setSystemDescription(KSoapUtil.getString(source, "SystemDescription"));
        result.setSystemGroupName(KSoapUtil.getString(source, "SystemGroupName"));
        result.setSystemIdentifier(KSoapUtil.getString(source, "SystemIdentifier"));

        result.setOnline(KSoapUtil.getBoolean(source, "IsOnline"));
        result.setLastBackupTime(KSoapUtil.getIsoDate(source, "LastBackupDateTime"));
        result.setCreatedTime(KSoapUtil.getIsoDate(source, "CreatedOn"));
        result.setAssetId(KSoapUtil.getString(source, "AssetId"));

        return result;
    }
}
