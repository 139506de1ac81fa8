/*
 * Shows a web address entry: its name as title, the URL and status text on two lines, and a check,
 * cross or question icon chosen by status. Entries with a null key are disabled.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.url.WebUrl;

import ad.ui.IconLoader;

public final class WebUrlItem extends BaseListItem<WebUrl> {
	public WebUrlItem(Object data) {
		super(data);
	}

	@Override
	public boolean isEnabled() {
		return data.getKey() != null;
	}

	@Override
	public String getTitle(Resources resources) {
		return data.getName();
	}

	@Override
	public String getSummary(Resources resources) {
		return data.getUrl() + "\n" + data.getStatusString();
	}

	@Override
	public Drawable getIcon(Context context) {
		int iconResId, color;

		switch (data.getStatus()) {
		case SUCCESS:
			iconResId = R.drawable.check_circle;
			color = R.color.positive;
			break;
		case ERROR:
			iconResId = R.drawable.times_circle;
			color = R.color.negative;
			break;
		// Every status besides success and error gets the neutral question icon.
		default:
			iconResId = R.drawable.question_circle;
			color = R.color.neutral;
		}

		return IconLoader.loadIcon(context, iconResId, color);
	}
}
