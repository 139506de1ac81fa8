/*
 * Turns a ksoap2 SoapObject whose properties are task entries into a list of BackupTaskListItem.
 */
package com.prilatix.data.types.cloudbackup;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudBackupSystemTasksResponse implements Serializable {

    public ArrayList<BackupTaskListItem> backupTaskListItems = new ArrayList<>();

    public CloudBackupSystemTasksResponse(SoapObject item)
    {
        if (item == null)
            throw new RuntimeException("Invalid item as backup task item response");

        // Each property is cast to SoapObject in index order; a property of any other type throws
        // ClassCastException.
        for(int index =0; index< item.getPropertyCount(); index++) {
            backupTaskListItems.add(new BackupTaskListItem((SoapObject) item.getProperty(index)));
        }
    }
}
