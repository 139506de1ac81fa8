/*
 * Shows one SSL certificate check as an always-disabled row. The title is the server name with its
 * port, the summary is the status text, and the icon is chosen from the certificate status.
 */
package app.adhoc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.prilatix.R;
import com.prilatix.data.types.ssl.SSLCertificate;

import app.util3.FormatUtils;
import ad.ui.IconLoader;

public final class SslCertificateItem extends BaseListItem<SSLCertificate> {

    public SslCertificateItem(Object id) {
        super(id);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getTitle(Resources resources) {
        StringBuilder title = new StringBuilder();
        title.append(FormatUtils.valueOrNotAvailable(data.getServerName()));
        // the default HTTPS port is not shown
        if (data.getPort() >= 0 && data.getPort() != 443) {
            title.append(" (").append(data.getPort()).append(")");
        }

        return title.toString();
    }

    @Override
    public final int getIconResId() {
        return -1;
    }

    @Override
    public final String getSummary(Resources resources) {
        // A null status string falls back to the unknown-status text.
        return (data.getStatusString() != null ? data.getStatusString() : resources.getString(R.string.UnknownStatus));
    }

    @Override
    public final Drawable getIcon(Context context) {
        int icon, color;

        // getStatus must not return null, because a switch on a null enum throws
        // NullPointerException.
        switch (data.getStatus()) {
            case VALID:
                icon = R.drawable.check_circle;
                color = R.color.positive;
                break;
            case WARNING:
                icon = R.drawable.exclamation_circle;
                color = R.color.intermediate;
                break;
            case INVALID:
                icon = R.drawable.times_circle;
                color = R.color.negative;
                break;
            // Any other status gets the question icon in the neutral color.
            default:
                icon = R.drawable.question_circle;
                color = R.color.neutral;
                break;
        }

        return IconLoader.loadIcon(context, icon, color);
    }

}
