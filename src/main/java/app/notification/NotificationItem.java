/*
 * Adapts one notification record to a list row. The stable ID comes from the record's Id, and one
 * row layout is used in every case. bindView fills in the date, message, relative-age text, unread
 * indicator and priority icon from the record. When the item is selected, bindView also resolves a
 * theme attribute and uses the drawable it refers to as the row background.
 */
package app.notification;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilatix.R;
import com.prilatix.data.types.notification.Notification;
import com.prilatix.data.types.notification.NotificationPriority;

import app.adhoc.DateFormatter;
import app.adhoc.ListItem;
import app.agent.PropertyParser;
import app.converters.PriorityIconMapper;
import app.messages.MessageBuilder;

public final class NotificationItem extends ListItem<Notification> {
    /**
     * One mapper per item, reused on every rebind to turn the notification priority into an icon
     * resource.
     */
    private final PriorityIconMapper iconResolver = new PriorityIconMapper();

    public NotificationItem(Notification data) {
        super(data);
    }

    @Override
    public final long getStableId() {
        return data.Id;
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_notification;
    }

    @Override
    public final void bindView(View convertView) {
        ConstraintLayout itemLayout = (ConstraintLayout) convertView.findViewById(R.id.itemLayout);
        TextView dateTextView = convertView.findViewById(R.id.dateTextView);
        TextView descriptionTextView = convertView.findViewById(R.id.descriptionTextView);
        TextView agoTextView = (TextView) convertView.findViewById(R.id.agoTextView);
        ImageView statusImageView = (ImageView) convertView.findViewById(R.id.statusImageView);
        ImageView unreadIndicatorImageView = (ImageView) convertView.findViewById(R.id.unreadIndicatorImageView);
        dateTextView.setText(DateFormatter.formatDateTime(data.DateTime));
        descriptionTextView.setText(data.Message);
        agoTextView.setText(MessageBuilder.getAgoText(convertView.getContext(), data));
        // INVISIBLE rather than GONE keeps the indicator's space, so read and unread rows keep the
        // same alignment.
        unreadIndicatorImageView.setVisibility(data.Read ? View.INVISIBLE : View.VISIBLE);
        NotificationPriority priority = data.Priority;
        statusImageView.setImageResource(iconResolver.getIcon(priority));

        if (selected) {
            TypedValue tv = new TypedValue();
            // Passing true resolves references, so tv.resourceId names the final drawable; if the
            // theme lacks the attribute the background is left unchanged.
            if (convertView.getContext().getTheme().resolveAttribute(R.attr.list_activated_background, tv, true)) {
                itemLayout.setBackground(PropertyParser.loadDrawable(convertView.getContext(), tv.resourceId));
            }
        }
    }
}
