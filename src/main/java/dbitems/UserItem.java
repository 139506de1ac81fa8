/*
 * Shows a DbUser as a row that cannot be tapped, titled by the user name and using the users icon.
 */
package dbitems;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.db.DbUser;

import app.adhoc.BaseListItem;

/**
 * Row for one database user.
 */
public final class UserItem extends BaseListItem<DbUser> {

    public UserItem(final DbUser user) {
        super(user);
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
        // The row has no second line: the summary is always null.
        return null;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.users;
    }
}
