/*
 * Holds one entry of a folder listing, either a folder or a file, with its name, details, path,
 * flags, modification date and icon categories. The SoapObject constructor assigns every field
 * from keyed values through KSoapUtil, while the two-argument constructor makes a bare folder
 * entry; setters let either be changed afterwards. The FolderItemType and FileItemType values
 * carry the drawable used to show the entry.
 */
package com.prilatix.data.types.file;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class FolderItem implements Serializable {

    private static final long serialVersionUID = 8541497334582853812L;

    private String name;
    private String details;
    private String path;

    /**
     * These explicit false values matter only to the two-argument constructor; the SoapObject constructor
     * overwrites all of them.
     */
    private boolean hidden = false;
    private boolean readOnly = false;
    private boolean previewEnabled = false;
    private boolean canSendByEmail;
    private boolean canDelete;
    private Date modified;

    private FolderItemType type;
    private FileItemType fileType;

    /**
     * Creates a folder entry from a name and path only; details, modified and fileType stay null
     * and the boolean flags stay false, so none of them reflect server data.
     */
    public FolderItem(String name, String path) {
        this.name = name;
        this.type = FolderItemType.FOLDER;
        this.path = path;
    }

    /**
     * Throws on a null item. Each server key maps to one field, such as IsHidden to hidden and
     * Type to type, so renaming a key on the server side means changing the matching string here.
     */
    public FolderItem(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid Folder Item");
        }

        this.name = KSoapUtil.getString(item, "Name");
        this.details = KSoapUtil.getString(item, "Details");

        this.path = KSoapUtil.getString(item, "Path");
        this.hidden = KSoapUtil.getBoolean(item, "IsHidden");
        this.readOnly = KSoapUtil.getBoolean(item, "IsReadOnly");
        this.previewEnabled = KSoapUtil.getBoolean(item, "PreviewEnabled");
        this.canSendByEmail = KSoapUtil.getBoolean(item, "CanSendByEmail");
        this.canDelete = KSoapUtil.getBoolean(item, "CanDelete");
        this.modified = KSoapUtil.getUTCDate(item, "Modified");
        // Passing the enum class lets getEnum return a FolderItemType or FileItemType constant
        // directly, whose img field then picks the entry's icon.
        this.type = KSoapUtil.getEnum(item, "Type", FolderItemType.class);
        this.fileType = KSoapUtil.getEnum(item, "FileType",
                FileItemType.class);
    }

    public String getDetails() {
        return details;
    }

    public FileItemType getFileType() {
        return fileType;
    }

    public Date getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns FOLDER for entries made by the two-argument constructor.
     */
    public FolderItemType getType() {
        return type;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isCanSendByEmail() {
        return canSendByEmail;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanSendByEmail(boolean canSendByEmail) {
        this.canSendByEmail = canSendByEmail;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFileType(FileItemType fileType) {
        this.fileType = fileType;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setType(FolderItemType type) {
        this.type = type;
    }
}
