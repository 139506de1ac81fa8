/*
 * Shows a plain text message row that is never selectable; bindView only sets the message text.
 */
package app.adhoc;

import android.view.View;
import android.widget.TextView;

import com.prilatix.R;

/**
 * Extends ListItem directly, so none of BaseListItem's title, icon or color handling applies.
 */
public final class TextMessageItem extends ListItem<String> {

    public TextMessageItem(Object id) {
        super(id);
    }
    
    @Override
    public final boolean isSelectable() {
        return false;
    }

	@Override
	public final int getLayoutResId(boolean isLightTheme) {
		return R.layout.message_item;
	}

	@Override
	public final void bindView(View view) {
		((TextView)view.findViewById(R.id.message)).setText(data);
	}

}
