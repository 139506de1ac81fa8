/*
 * Represents a file or folder entry in a listing. Its name is the title, and the summary is built
 * from the modification time and any details text.
 */
package app.adhoc;

import android.content.res.Resources;

import com.prilatix.data.types.file.FolderItem;
import com.prilatix.data.types.file.FolderItemType;

public final class FolderEntryItem extends BaseListItem<FolderItem>
{
    private boolean previewEnabled;
    private boolean hidden;

    public FolderEntryItem(final FolderItem item, final boolean hasPreviewAllFiles, final boolean hidden)
    {
        super(item);
        this.previewEnabled = hasPreviewAllFiles;
        this.hidden = hidden;
    }

    @Override
    public final boolean isEnabled()
    {
        // Because && binds tighter than ||, a folder is always enabled, even when hidden. A file
        // needs its own preview flag, the global preview flag or delete permission, and it must
        // also not be hidden.
        return this.data.getType() == FolderItemType.FOLDER || (this.data.isPreviewEnabled() || this.previewEnabled || this.data.isCanDelete()) && !this.hidden;
    }

    @Override
    public final String getTitle(final Resources res)
    {
        return this.data.getName();
    }

    @Override
    public final int getIconResId()
    {
        // Folders take the image of their item type; files take the image of their file type.
        return this.data.getType() == FolderItemType.FOLDER ? this.data.getType().img : this.data.getFileType().img;
    }

    @Override
    public final String getSummary(final Resources res)
    {
        final StringBuilder sb = new StringBuilder();
        if (this.data.getModified() != null)
        {
            sb.append(this.data.getModified().toLocaleString());
        }
        if (this.data.getDetails() != null && this.data.getDetails().length() > 0)
        {
            // The newline is added only when a date was written, so an entry with only details has
            // no leading blank line.
            if (sb.length() > 0)
            {
                sb.append("\n");
            }
            sb.append(this.data.getDetails());
        }
        return sb.toString();
    }
}
