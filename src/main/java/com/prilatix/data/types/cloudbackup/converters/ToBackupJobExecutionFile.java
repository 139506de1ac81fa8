/*
 * Converts one SOAP file entry of a backup execution into a BackupExecutionFile, stamping each
 * file with the path given at construction. Each instance therefore fits only that one folder
 * path.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.KSoapUtil;
import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;

import org.ksoap2.serialization.SoapObject;

import app.converters.Converter;

public class ToBackupJobExecutionFile implements Converter {

    private ToFolderItemType converter = new ToFolderItemType();
    private final String path;

    public ToBackupJobExecutionFile(String path) {
        this.path = path;
    }

    /**
     * The cast makes Java pick the SoapObject overload below; without it this method would call
     * itself until the stack overflowed. An argument that is not a SoapObject fails here with
     * ClassCastException.
     */
    @Override
    public Object convert(Object object) {
        return convert((SoapObject) object);
    }

    public BackupExecutionFile convert(final SoapObject source) {
        final BackupExecutionFile file = new BackupExecutionFile();
        file.setName(KSoapUtil.getString(source, "Name"));
        file.setParentId(KSoapUtil.getString(source, "ParentId"));
        file.setSize(KSoapUtil.getLong(source, "Size"));
        file.setLastModified(KSoapUtil.getDate(source, "LastModified"));
        file.setFileType(KSoapUtil.getEnum(source, "FileType", converter));
        file.setPath(path);

        return file;
    }
}
