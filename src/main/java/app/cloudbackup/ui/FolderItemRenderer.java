/*
 * Presents a file or folder as an always-enabled list entry with a type-based icon and a summary
 * built from the modified date and a details string. The selection flag given at construction is
 * only stored and returned by isSelected.
 */
package app.cloudbackup.ui;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.file.FolderItem;
import com.prilatix.data.types.file.FolderItemType;

import java.util.Date;

import app.adhoc.BaseListItem;

public final class FolderItemRenderer extends BaseListItem<FolderItem> {

    private boolean selected3;

    public FolderItemRenderer(FolderItem folderItem, boolean selected) {
        super(folderItem);
        this.selected3 = selected;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(Resources resources) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        // Only FOLDER gets the folder icon, and every other type gets the file icon.
        if ((this.data).getType() == FolderItemType.FOLDER) {
            return R.drawable.folder;
        }else {
            return R.drawable.ic_file_light;
        }
    }

    @Override
    public final String getSummary(Resources resources) {
        // Builds up to two lines, each added only when its value is present. A date and the
        // details "3 files" give "<date>\n3 files", while no date and no details give an empty
        // string.
        StringBuilder summary = new StringBuilder();

        Date modifiedDate = data.getModified();
        // A null date adds nothing. Otherwise toLocaleString formats the date in the device's
        // default locale.
        if(modifiedDate!=null)
            summary.append(data.getModified().toLocaleString());

        String subtitle = data.getDetails();
        if(subtitle!=null && subtitle.length()>0){
            // The newline is added only when a date line comes before, so details alone form a
            // single line.
            if(summary.length() > 0)
                summary.append("\n");
            summary.append(data.getDetails());
        }
        return summary.toString();
    }

    public final boolean isSelected(){ return selected3; }
}
