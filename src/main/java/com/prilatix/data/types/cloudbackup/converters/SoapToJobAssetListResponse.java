/*
 * Turns a SOAP asset-list response into a BackupJobAssetListResponse holding the error flag, the
 * error message and the assets. Each Items entry is mapped by one shared SoapToJobAsset. A null
 * source is rejected with IllegalArgumentException before any field is read.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.BackupJobAsset;
import com.prilatix.data.types.cloudbackup.BackupJobAssetListResponse;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class SoapToJobAssetListResponse implements Converter<SoapObject, BackupJobAssetListResponse> {

    private final SoapToJobAsset converter = new SoapToJobAsset();

    /**
     * Yields null rather than an empty list when Items is missing or empty; otherwise the assets
     * keep the order of the Items entries.
     */
    private List<BackupJobAsset> getAssets(final SoapObject source) {
        final ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(source, "Items");
        if (items != null && items.size() > 0) {
            final ArrayList<BackupJobAsset> result = new ArrayList<BackupJobAsset>();

            for (final SoapObject job : items) {
                result.add(converter.convert(job));
            }

            return result;
        }

        return null;
    }

    @Override
    public BackupJobAssetListResponse convert(SoapObject source) {
        if (source == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        final BackupJobAssetListResponse result = new BackupJobAssetListResponse();
        // Error fields are read alongside the items, so a response flagged as an error still gets
        // whatever Items it carries.
        result.setError(KSoapUtil.getBoolean(source, "IsError"));
        result.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));
        result.setAssets(getAssets(source));

        return result;
    }
}
