/*
 * Builds a folder listing from a SOAP reply: the optional Current entry becomes the folder itself,
 * and each SoapObject under Items becomes one FolderItem in content, kept in reply order. The
 * no-argument constructor leaves current null and content empty.
 */
package com.prilatix.data.types.file;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class FolderContent implements Serializable {

    private static final long serialVersionUID = 4829896359155658563L;

    public FolderContent() {
    }

    public FolderContent(SoapObject item) {
        if (item == null) {
            throw new RuntimeException("Invalid Folder Item");
        }

        // current stays null when Current is absent or is not a SoapObject.
        if (item.hasProperty("Current")) {
            Object _o = item.getProperty("Current");
            if (_o != null && _o instanceof SoapObject) {
                this.current = new FolderItem((SoapObject) _o);
            }
        }

        // Only children that are SoapObject become FolderItems, and other properties are skipped. So
        // content can hold fewer entries than getPropertyCount reports.
        if (item.hasProperty("Items")) {
            Object _o = item.getProperty("Items");
            if (_o != null && _o instanceof SoapObject) {
                SoapObject items = (SoapObject) _o;

                for (int i = 0; i < items.getPropertyCount(); i++) {
                    if (items.getProperty(i) instanceof SoapObject) {
                        this.content.add(new FolderItem(
                                (SoapObject) items.getProperty(i)));
                    }
                }
            }
        }
    }

    public FolderItem current;
    /**
     * Field initializers run before any constructor body, so this list already exists when the
     * SoapObject constructor adds to it, even though it is declared below that constructor.
     */
    public ArrayList<FolderItem> content = new ArrayList<FolderItem>();

}
