/*
 * Base for chat-style rows. Subclasses say whether a message is outgoing and supply its text, and
 * bindView aligns the row and picks the bubble drawable from that. Outgoing messages sit on the
 * left with the left bubble, and incoming ones on the right.
 */
package app.adhoc;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatix.R;

public abstract class MessageBubbleItem<D> extends ListItem<D> {

	public MessageBubbleItem(Object id) {
		super(id);
	}

	@Override
	public final int getLayoutResId(boolean isLightTheme) {
		return R.layout.list_item_message;
	}

	@Override
	public final void bindView(View view) {
		final TextView messageView = view.findViewById(R.id.message);
		((LinearLayout)view).setGravity(isOutgoing() ? Gravity.LEFT : Gravity.RIGHT);
		// The text inside the bubble follows the same side as the row itself.
		messageView.setGravity(isOutgoing() ? Gravity.LEFT : Gravity.RIGHT);
		messageView.setBackgroundResource(isOutgoing() ? R.drawable.bubble_left : R.drawable.bubble_right);
		messageView.setText(getMessage());
		// The row takes taps itself, as in DateItem.
		view.setClickable(true);
	}

	/**
	 * This is called three times in each bind, so it should return the same value on every call.
	 */
	protected abstract boolean isOutgoing();

	protected abstract String getMessage();

}
