/*
 * Maps a file-type string onto FolderItemType FOLDER or FILE; ToBackupJobExecutionFile uses it for
 * each entry's FileType.
 */
package com.prilatix.data.types.cloudbackup.converters;

import com.prilatix.data.types.file.FolderItemType;

import app.converters.StringConverter;

public class ToFolderItemType implements StringConverter<FolderItemType> {

    @Override
    public FolderItemType convert(String value) {

        // Unlike the other status mappers, a null input throws IllegalArgumentException here,
        // while an unmatched non-null string still returns null.
        if (value == null) {
            throw new IllegalArgumentException("SoapObject must be not null");
        }

        if (FolderItemType.FOLDER.value.equals(value)) {
            return FolderItemType.FOLDER;
        }

        if (FolderItemType.FILE.value.equals(value)) {
            return FolderItemType.FILE;
        }
        return null;
    }
}
