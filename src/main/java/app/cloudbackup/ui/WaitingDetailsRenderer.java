/*
 * Shows a countdown derived from how long ago a backup run started, using strings from the Context
 * given at construction. bindView subtracts the elapsed time from a fixed limit. While time
 * remains, it fills the cloud_backup_transfer_statistics resource with a minutes-and-seconds text.
 * Once nothing is left, it shows the cloud_backup_transfer_statistics_will_be_soon string.
 */
package app.cloudbackup.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.CloudBackupDetails;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.adhoc.ListItem;
import app.util3.FormatUtils;

public final class WaitingDetailsRenderer extends ListItem<CloudBackupDetails> {

    private Context context;

    public WaitingDetailsRenderer(Context context, CloudBackupDetails data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public final int getLayoutResId(boolean selected) {
        return R.layout.item_backup_details_status_waiting_details;
    }

    @Override
    public final void bindView(View contentView) {
        final TextView descriptionView = (TextView) contentView.findViewById(R.id.description);

        Date currentDate = new Date();
        // If the start time lies in the future this value is negative, and the check below treats it as zero.
        long duration = currentDate.getTime() - data.startTime.getTime();

        String formattedDuration;
        // This limit is subtracted from a duration measured in milliseconds, so it acts as 360000
        // ms. A run that started 360000 ms or more ago has no time left.
        long SKIP_AFTER_SECONDS = 360000;
        SimpleDateFormat format = FormatUtils.isoUtcDateTime;
        if (duration < 0) {
            duration = 0;
        }

        // Worked example: a start 65500 ms ago leaves 294500 ms. That splits into 4 minutes, 54
        // seconds and 500 ms, and the leftover rounds the seconds up to 55, giving "4 minutes and
        // 55 seconds".
        long timeLeft = SKIP_AFTER_SECONDS - duration;

        if (timeLeft > 0) {
            long days;
            long hours;
            long minutes;
            long seconds;
            // timeLeft is at most 360000 ms here, so days and hours always come out as zero. They
            // are still subtracted so that only the minutes-and-seconds remainder is left.
            days = TimeUnit.MILLISECONDS.toDays(timeLeft);
            timeLeft -= TimeUnit.DAYS.toMillis(days);
            hours = TimeUnit.MILLISECONDS.toHours(timeLeft);
            timeLeft -= TimeUnit.HOURS.toMillis(hours);
            minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft);
            timeLeft -= TimeUnit.MINUTES.toMillis(minutes);
            seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeft);
            timeLeft -= TimeUnit.SECONDS.toMillis(seconds);

            // Round a partial second up to a whole one.
            if (timeLeft > 0) {
                seconds++;
            }
            StringBuilder stringBuilder = new StringBuilder(64);

            // Zero minutes leaves out the minutes part entirely, and exactly one minute uses the
            // singular string.
            if (minutes > 0) {
                if (minutes > 0) {
                    stringBuilder.append(minutes);
                    stringBuilder.append(" ");
                    if (minutes > 1) {
                        stringBuilder.append(context.getString(R.string.cloud_backup_minutes));
                    } else {
                        stringBuilder.append(context.getString(R.string.cloud_backup_minute));
                    }
                }
            }
            // The joining word is added only when both a minutes part and a seconds part are
            // present.
            if (minutes > 0 && seconds > 0) {
                stringBuilder.append(" ");
                stringBuilder.append(context.getString(R.string.cloud_backup_and));
                stringBuilder.append(" ");
            }
            // The seconds part ends with a trailing space. A whole number of minutes, for example
            // timeLeft 120000 giving "2 minutes", has no seconds part.
            if (seconds > 0) {
                stringBuilder.append(seconds);
                stringBuilder.append(" ");
                if (seconds > 1) {
                    stringBuilder.append(context.getString(R.string.cloud_backup_seconds));
                } else {
                    stringBuilder.append(context.getString(R.string.cloud_backup_second));
                }
                stringBuilder.append(" ");
            }

            // String.format places the built text into the resource's format placeholder, using
            // the default locale.
            formattedDuration = String.format(context.getString(R.string.cloud_backup_transfer_statistics), stringBuilder.toString());
        } else {
            formattedDuration = context.getString(R.string.cloud_backup_transfer_statistics_will_be_soon);
        }
        descriptionView.setText(formattedDuration);
    }
}
