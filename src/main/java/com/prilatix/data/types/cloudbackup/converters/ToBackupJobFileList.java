/*
 * Converts a SOAP file-listing response into a BackupJobExecutionFileList with the error flag, the
 * error message and the file items. The constructor's path goes to the single
 * ToBackupJobExecutionFile it creates, so every listed file gets that same path.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;
import com.prilatix.data.types.cloudbackup.restore.BackupJobExecutionFileList;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

import app.converters.Converter;

public class ToBackupJobFileList implements Converter {

	private final ToBackupJobExecutionFile converter;

	public ToBackupJobFileList(String path) {this.converter = new ToBackupJobExecutionFile(path);}

	/**
	 * Returns null for a missing or empty Items list; otherwise one BackupExecutionFile per entry,
	 * in source order.
	 */
	private List<BackupExecutionFile> getFiles(final SoapObject source) {
		final ArrayList<SoapObject> items = KSoapUtil.getSoapProperties(source, "Items");
		if (items != null && items.size() > 0) {
			final ArrayList<BackupExecutionFile> result = new ArrayList<BackupExecutionFile>();

			for (final SoapObject job : items) {
				result.add(converter.convert(job));
			}

			return result;
		}

		return null;
	}

	@Override
	public Object convert(Object object) {
		return convert((SoapObject) object);
	}

	public BackupJobExecutionFileList convert(final SoapObject source) {
		// Only this typed overload checks for null; a null passed to the Object overload goes
		// through the cast and is rejected here.
		if (source == null) {
			throw new IllegalArgumentException("SoapObject must be not null");
		}

		final BackupJobExecutionFileList result = new BackupJobExecutionFileList();
		result.setError(KSoapUtil.getBoolean(source, "IsError"));
		result.setErrorMessage(KSoapUtil.getString(source, "ErrorMessage"));
		result.setItems(getFiles(source));

		return result;
	}
}
