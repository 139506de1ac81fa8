/*
 * Shows a DbLogFile as a row that cannot be tapped, titled by its name.
 */
package dbitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.db.DbLogFile;

import app.adhoc.BaseListItem;

/**
 * Row for one database log file: its name and size.
 */
public final class LogFileItem extends BaseListItem<DbLogFile> {

    public LogFileItem(final DbLogFile logFile) {
        super(logFile);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.Name;
    }

    @Override
    public final String getSummary(final Resources res) {
        // Size is shown exactly as it arrives as text; only null is replaced, by the na string.
        return (data.Size == null) ? res.getString(R.string.na) : data.Size;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.calendar_days;
    }
}
