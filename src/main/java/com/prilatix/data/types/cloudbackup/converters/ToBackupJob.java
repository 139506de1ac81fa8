/*
 * Builds one BackupJob from a SOAP job entry, and is applied to each Items entry by
 * SoapToJobListResponse. Plain fields are read by key, the HealthScore child goes through
 * SoapToBackupHealth, the OrganizationNames child becomes a string list, and BackupStatus is
 * mapped through ToBackupJobStatus.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.BackupJob;
import com.prilatix.data.types.cloudbackup.BackupJobStatus;

import org.ksoap2.serialization.SoapObject;

import java.util.Arrays;

import app.converters.Converter;

public class ToBackupJob implements Converter<SoapObject, BackupJob> {

	private SoapToBackupHealth healthConverter = new SoapToBackupHealth();

	private BackupJobStatus getStatus(SoapObject source) {
		return KSoapUtil.getEnum(source, "BackupStatus", new ToBackupJobStatus());
	}

	@Override
	public BackupJob convert(SoapObject source) {
		final BackupJob job = new BackupJob();
		job.setId(KSoapUtil.getLong(source, "JobId"));
		job.setName(KSoapUtil.getString(source, "JobName"));
		job.setTemplateName(KSoapUtil.getString(source, "BackupTemplateName"));
		job.setCreatedDate(KSoapUtil.getIsoDate(source, "CreatedDate"));
		job.setNextBackupDate(KSoapUtil.getIsoDate(source, "NextBackupDate"));
		job.setUcbId(KSoapUtil.getString(source, "UcbId"));
		job.setNextSyncTime(KSoapUtil.getIsoDate(source, "NextSyncTime"));
		job.setScheduleFrequency(KSoapUtil.getInt(source, "ScheduleFrequency"));
		// These thresholds are read under HealthyThreshold and UnhealthyThreshold, keys that
		// differ from the PositiveHealthThreshold and NegativeHealthThreshold keys read by
		// SoapToBackupDetails and SoapToBackupHealth.
		job.setHealthyThreshold(KSoapUtil.getInt(source, "HealthyThreshold"));
		job.setUnhealthyThreshold(KSoapUtil.getInt(source, "UnhealthyThreshold"));
		job.setOffset(KSoapUtil.getInt(source, "Offset"));

		final SoapObject healthScore = KSoapUtil.getSoapObject(source, "HealthScore");
		job.setBackupHealth(healthConverter.convert(healthScore));

		final SoapObject orgNames = KSoapUtil.getSoapObject(source, "OrganizationNames");
		// Arrays.asList wraps the array in a fixed-size list, so code that later adds or removes
		// organization names on it gets UnsupportedOperationException.
		job.setOrganizationNames(Arrays.asList(KSoapUtil.getPropertiesAsStringArray(orgNames)));

		job.setStatus(getStatus(source));

		return job;
	}
}
