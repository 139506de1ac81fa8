/*
 * List entry that shows a user chat with its name as title, its description as summary and a fixed
 * comment icon; it is always enabled.
 */
package app.list;

import android.content.res.Resources;

import app.adhoc.BaseListItem;

import com.prilatix.R;
import com.prilatix.data.types.chat.UserChat;

public final class UserChatItem extends BaseListItem<UserChat> {
	/**
	 * The untyped item goes straight to the base class, which must hold a UserChat for the getters
	 * to work.
	 */
	public UserChatItem(Object item) {
		super(item);
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final String getTitle(Resources res) {
		return data.getName();
	}

	@Override
	public final int getIconResId() {
		return R.drawable.comment;
	}

	@Override
	public final String getSummary(Resources res) {
		return data.getDescription();
	}
}
