/*
 * Copies the health figures of one SOAP HealthScore object into a new BackupHealth: a double
 * score, the positive and negative thresholds, and the counts of systems in positive, negative,
 * intermediate and pending health. No field is derived; each is a single KSoapUtil read by key.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.BackupHealth;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class SoapToBackupHealth implements Converter<SoapObject, BackupHealth> {

    @Override
    public BackupHealth convert(SoapObject source) {
        final BackupHealth result = new BackupHealth();

        result.setHealthScore(KSoapUtil.getDouble(source, "HealthScore"));
        result.setPositiveHealthThreshold(KSoapUtil.getInt(source, "PositiveHealthThreshold"));
        result.setNegativeHealthThreshold(KSoapUtil.getInt(source, "NegativeHealthThreshold"));
        result.setPositiveHealthSystemCount(KSoapUtil.getInt(source, "PositiveHealthSystemCount"));
        // The setter name differs from the key it reads, NegativeHealthSystemCount.
        result.setNegativeHealthySystemCount(KSoapUtil.getInt(source, "NegativeHealthSystemCount"));
        result.setIntermediateHealthSystemCount(KSoapUtil.getInt(source, "IntermediateHealthSystemCount"));
        result.setPendingSystemCount(KSoapUtil.getInt(source, "PendingSystemCount"));

        return result;
    }
}
