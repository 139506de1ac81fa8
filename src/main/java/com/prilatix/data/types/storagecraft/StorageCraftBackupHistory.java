/*
 * Holds one page of backup history read from a SOAP object: the history items, the job id, two
 * pagination keys, and an error flag with its message. The constructor wraps each child under
 * Items as a history item, then reads the scalar fields by name. Getters and setters then expose
 * or replace each field.
 */
package com.prilatix.data.types.storagecraft;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StorageCraftBackupHistory implements Serializable
{
    private static final long serialVersionUID = -4676556357232682587L;
    /**
     * Starts as an empty list, so a constructed object has a list to add to. Only setItems can
     * later swap in another list or null.
     */
    private ArrayList<StorageCraftBackupHistoryItem> items = new ArrayList<StorageCraftBackupHistoryItem>();
    private String backupJobId;
    private String paginationKey;
    private String paginationKeyUsed;
    private boolean isError;
    private String errorMessage;
    
    public StorageCraftBackupHistory(final SoapObject obj)
    {
        // Null input throws before any item is built.
        if (obj == null)
            throw new RuntimeException("Invalid item as StorageCraft Backup History");
 
        // Items keep the order in which the SOAP properties come back. Each is built by the item
        // constructor, which throws on a null entry and so aborts this constructor too.
        for(SoapObject soapItem : KSoapUtil.getSoapProperties(obj, "Items"))
        {
            items.add(new StorageCraftBackupHistoryItem(soapItem));
        }

        backupJobId = KSoapUtil.getString(obj, "BackupJobId");
        paginationKey = KSoapUtil.getString(obj, "PaginationKey");
        paginationKeyUsed = KSoapUtil.getString(obj, "PaginationKeyUsed");
        
        isError = KSoapUtil.getBoolean(obj, "IsError");
        errorMessage = KSoapUtil.getString(obj, "ErrorMessage");
    }
    
    public String getBackupJobId() {
		return backupJobId;
	}

	public String getErrorMessage() {
		return errorMessage;
	}


	/**
	 * Returns the held list itself, not a copy, so changes the caller makes alter this object.
	 */
	public ArrayList<StorageCraftBackupHistoryItem> getItems() {
		return items;
	}

	public String getPaginationKey() {
		return paginationKey;
	}

	public String getPaginationKeyUsed() {
		return paginationKeyUsed;
	}

	public boolean isError() {
		return isError;
	}

	public void setBackupJobId(String backupJobId) {
		this.backupJobId = backupJobId;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setItems(ArrayList<StorageCraftBackupHistoryItem> items) {
		this.items = items;
	}

	public void setPaginationKey(String paginationKey) {
		this.paginationKey = paginationKey;
	}

	public void setPaginationKeyUsed(String paginationKeyUsed) {
		this.paginationKeyUsed = paginationKeyUsed;
	}



}
