/*
 * Tells folders from files, giving each kind a string value equal to its constant name and a
 * drawable icon.
 */
package com.prilatix.data.types.file;

import com.prilatix.R;

public enum FolderItemType {
    FOLDER("FOLDER", R.drawable.folder),
    FILE("FILE", R.drawable.file_alt);

    public final String value;
    public final int img;

    FolderItemType(String value, int img) {
        this.value = value;
        this.img = img;
    }
}
