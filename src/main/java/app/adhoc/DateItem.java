/*
 * Shows a single date as a separator row in the message layout, using the platform's default short
 * date-and-time format; a null date hides the text.
 */
package app.adhoc;

import android.view.View;
import android.widget.TextView;

import com.prilatix.R;

import java.text.DateFormat;
import java.util.Date;

public final class DateItem extends ListItem<Date> {

	/**
	 * getInstance gives the SHORT date and SHORT time style for the default locale.
	 */
	private static final DateFormat dateFormat = DateFormat.getInstance();
	
	public DateItem(Object id) {
		super(id);
	}

	@Override
	public final int getLayoutResId(boolean isLightTheme) {
		return R.layout.message_date;
	}

	@Override
	public final void bindView(View view) {
		final TextView messageView = view.findViewById(R.id.date);
		// As in BaseListItem.bindView, a clickable row takes taps itself.
		view.setClickable(true);
		
		messageView.setVisibility(data != null ? View.VISIBLE : View.GONE);
		// The text is cleared as well as hidden, so a reused view shows nothing stale.
		messageView.setText(data == null ? "" : dateFormat.format(data));
	}
	
}
