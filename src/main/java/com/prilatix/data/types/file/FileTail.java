/*
 * Pairs a file's metadata with a byte array named Tail, both read from one SOAP reply; the
 * metadata part is built by the SoapObject constructor of FolderItem.
 */
package com.prilatix.data.types.file;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class FileTail implements Serializable {

    private static final long serialVersionUID = 6378059747639183927L;

    private FolderItem fileItem;
    private byte[] tail;

    public FileTail(SoapObject item) {

        if (item == null) {
            throw new RuntimeException("Invalid item as file tail");
        }

        // A null from this lookup makes the FolderItem constructor throw, so building a FileTail
        // fails instead of leaving fileItem null.
        SoapObject _file = KSoapUtil.getSoapObject(item, "FileItem");
        this.fileItem = new FolderItem(_file);

        this.tail = KSoapUtil.getByteArray(item, "Tail");

    }

    public FolderItem getFileItem() {
        return fileItem;
    }

    public byte[] getTail() {
        return tail;
    }

    public void setFileItem(FolderItem fileItem) {
        this.fileItem = fileItem;
    }

    public void setTail(byte[] tail) {
        this.tail = tail;
    }

}
