/*
 * Wraps one ADUser as a row with name and account name, choosing among three icons from the
 * account's locked and enabled flags.
 */
package app.items;

import android.content.res.Resources;

import com.prilatix.R;
import com.prilatix.data.types.ad.ADUser;

import app.adhoc.BaseListItem;

/**
 * Row for one Active Directory user: name and account name; the icon shows a locked or disabled
 * account.
 */
public final class UserItem extends BaseListItem<ADUser> {

    public UserItem(final ADUser user) {
        super(user);
    }

    public final ADUser getData() {
        return data;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getTitle(final Resources res) {
        return data.getName();
    }

    @Override
    public final int getIconResId() {
        // Locked is checked first, so a locked account shows the lock icon even if it is also
        // disabled. Boolean.TRUE.equals treats a null flag as false, so a user whose enabled state
        // is unknown gets the disabled icon.
        if (Boolean.TRUE.equals(data.getLocked()))
            return R.drawable.user_lock;
        return Boolean.TRUE.equals(data.getEnabled()) ? R.drawable.user : R.drawable.user_disabled;
    }

    @Override
    public final String getSummary(final Resources res) {
        return data.getAccountName();
    }
}
