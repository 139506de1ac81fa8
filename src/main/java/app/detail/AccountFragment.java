/*
 * Shows the account's registration, notification and subscription details as a list and lets the
 * user toggle push and email notifications. loadInBackground fetches an AccountInfo through
 * ComputerMonitorClient, and buildItems turns it into header and value rows, keeping the email row
 * in _emailItem. When a row is passed to onItemAdded, the requested pair of settings is stored in
 * the two pending fields and a confirmation dialog is shown. onConfigured later sends those
 * pending values with ChangeNoteSettingsTask, so onItemAdded must run first. The task shows a
 * toast with the outcome and then asks the fragment to reload.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.prilatix.R;
import com.prilatix.data.types.AccountInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.WrapperItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.messages.MessageBuilder;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

public final class AccountFragment extends ListController {
    /**
     * The email notifications row from the latest buildItems call; onItemAdded compares against it
     * by identity to tell the email toggle from the push toggle.
     */
    private WrapperItem _emailItem;
    /**
     * Written by onItemAdded and read by onConfigured; together they hold the full pair of
     * requested values, with the untouched setting copied from the loaded AccountInfo.
     */
    private boolean _pendingEmailEnabled;
    private boolean _pendingPushEnabled;

    /**
     * Sends the requested push and email settings off the main thread and reports the result as a
     * toast.
     */
    static final class ChangeNoteSettingsTask extends AsyncTask<Void, Void, String> {
        private AccountFragment _fragment;
        private Context context;
        private final boolean sendEmail;
        private final boolean sendPush;

        /**
         * The argument order is push before email, and onConfigured passes them in that order.
         */
        ChangeNoteSettingsTask(AccountFragment fragment, Context context, boolean sendPush, boolean sendEmail) {
            this.context = context;
            this.sendEmail = sendEmail;
            this.sendPush = sendPush;
            this._fragment = fragment;
        }

        @Override
        protected final String doInBackground(Void[] params) {
            Context context2 = this.context;
            // Boolean.TRUE.equals treats a null reply the same as false, so either leads to the
            // failed message.
            if (Boolean.TRUE.equals(new ComputerMonitorClient(context2).changeAccountNotificationSettings(this.sendPush, this.sendEmail))) {
                return context2.getString(R.string.ChangeNoteSettingsCommandSent);
            }
            return context2.getString(R.string.ChangeNoteSettingsCommandFailed);
        }

        @Override
        protected final void onPostExecute(String message) {
            if (message != null) {
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                // The reload happens after a success and after a failure alike, so the rows are
                // fetched again either way.
                this._fragment.reloadIfAttached();
            }
        }
    }

    @Override
    public final void onConfigured(int infoTag) {
        // Uses the values last stored by onItemAdded; if it never ran, both fields are still
        // false.
        TaskExecutor.execute(new ChangeNoteSettingsTask(this, getContext(), this._pendingPushEnabled, this._pendingEmailEnabled), new Void[0]);
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments) {
        super.setupContext(savedInstanceState, arguments);
        // Without arguments, loaderKey keeps whatever super.setupContext left in it.
        if (arguments != null) {
            this.loaderKey = arguments.getString("instance_id");
        }
    }

    @Override
    protected final ArrayList buildItems(Serializable object) {
        int iconId;
        String seats;
        AccountInfo info = (AccountInfo) object;
        Context context = getContext();
        ArrayList items = new ArrayList();
        // Before the loader has a result, the list is a single loading footer.
        if (info == null) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_account_info)));
            return items;
        }
        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Registration)));
        items.add(new WrapperItem(R.drawable.address_card, R.drawable.address_card, info.Username, ResourceUtils.getString(context, R.string.username), false));
        items.add(new WrapperItem(R.drawable.user, R.drawable.user, info.FullName, ResourceUtils.getString(context, R.string.name), false));
        items.add(new WrapperItem(R.drawable.database, R.drawable.database, getContext().getString(R.string.app_name), ResourceUtils.getString(context, R.string.organization), false));
        items.add(new WrapperItem(R.drawable.at, R.drawable.at, info.Email, ResourceUtils.getString(context, R.string.email), false));
        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Notifications)));
        // Each notification row shows a check when enabled and a times_circle when disabled; only
        // these two rows pass true as the last WrapperItem argument.
        if (info.SendPushNotifications) {
            iconId = R.drawable.check;
        } else {
            iconId = R.drawable.times_circle;
        }
        items.add(new WrapperItem(iconId, iconId, MessageBuilder.chooseString(context, info.SendPushNotifications, R.string.enabled, R.string.disabled), ResourceUtils.getString(context, R.string.PushNotifications), true));
        if (info.SendEmailNotifications) {
            iconId = R.drawable.check;
        } else {
            iconId = R.drawable.times_circle;
        }
        items.add(this._emailItem = new WrapperItem(iconId, iconId, MessageBuilder.chooseString(context, info.SendEmailNotifications, R.string.enabled, R.string.disabled), ResourceUtils.getString(context, R.string.EmailNotifications), true));
        // Non-subscribers get no subscription section at all.
        if (info.IsSubscriber) {
            items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.Subscription)));
            // A negative limit means unlimited seats.
            if (info.ComputersLimit < 0) {
                seats = ResourceUtils.getString(context, R.string.Unlimited);
            } else {
                seats = Integer.toString(info.ComputersLimit);
            }
            items.add(new WrapperItem(R.drawable.pc_group, R.drawable.pc_group, seats, ResourceUtils.getString(context, R.string.Seats), false));
            Date expiryDate = info.SubscriptionExpiryDate;
            if (expiryDate != null) {
                // An expired subscription shows its expiry date under ExpiredOn and ends the list
                // there.
                if (info.SubscriptionExpired) {
                    items.add(new WrapperItem(R.drawable.times_circle, R.drawable.times_circle, ResourceUtils.getFormattedString(context, R.string.ExpiredOn, FormatUtils.formatDateTimeMinutes(expiryDate)), ResourceUtils.getString(context, R.string.status), false));
                    return items;
                }
                String statusText = ResourceUtils.getFormattedString(context, R.string.ExpiresOn, FormatUtils.formatDateTimeMinutes(expiryDate));
                // For a trial, the ExpiresOn text with its date is replaced by the TrialUntil
                // string, which is fetched without arguments.
                if (info.IsTrialSubscription) {
                    statusText = ResourceUtils.getString(context, R.string.TrialUntil);
                }
                items.add(new WrapperItem(R.drawable.check, R.drawable.check, statusText, ResourceUtils.getString(context, R.string.status), false));
                return items;
            }
            // A subscription with no expiry date gets the DoesNotExpire status.
            items.add(new WrapperItem(R.drawable.check, R.drawable.check, ResourceUtils.getString(context, R.string.DoesNotExpire), ResourceUtils.getString(context, R.string.status), false));
        }
        return items;
    }

    @Override
    public final void onItemAdded(ListItem item) {
        boolean enable;
        int icon;
        String message;
        Context context = getContext();
        // The choice is based on the last loaded result, not on the text the row shows.
        AccountInfo info = (AccountInfo) this.loader.getResult();
        boolean isEnabled = info.SendEmailNotifications;
        boolean pushEnabled = info.SendPushNotifications;
        String confirmation;
        String title;
        boolean enable2;
        // Offers to toggle whichever notification setting was tapped.
        if (item == this._emailItem) {
            // The icon and texts describe the state after the toggle: an enabled setting gets a
            // times_circle and disable wording, a disabled one a check and enable wording.
            if (isEnabled) {
                icon = R.drawable.times_circle;
            } else {
                icon = R.drawable.check;
            }
            if (isEnabled) {
                message = ResourceUtils.getString(context, R.string.ask_notification_disable_email);
            } else {
                message = ResourceUtils.getString(context, R.string.ask_notification_enable_email);
            }
            if (isEnabled) {
                title = ResourceUtils.getString(context, R.string.notification_disable_email);
            } else {
                title = ResourceUtils.getString(context, R.string.notification_enable_email);
            }
            // Only the tapped setting is flipped and the other keeps its loaded value. Example:
            // with email on and push off, tapping the email row stores email false and push false.
            enable2 = !isEnabled;
            enable = pushEnabled;
            confirmation = message;
        } else {
            if (pushEnabled) {
                icon = R.drawable.times_circle;
            } else {
                icon = R.drawable.check;
            }
            if (pushEnabled) {
                confirmation = ResourceUtils.getString(context, R.string.ask_notification_disable_push);
            } else {
                confirmation = ResourceUtils.getString(context, R.string.ask_notification_enable_push);
            }
            if (pushEnabled) {
                title = ResourceUtils.getString(context, R.string.notification_disable_push);
            } else {
                title = ResourceUtils.getString(context, R.string.notification_enable_push);
            }
            enable2 = isEnabled;
            enable = !pushEnabled;
        }
        this._pendingEmailEnabled = enable2;
        this._pendingPushEnabled = enable;
        showDialog(icon, confirmation, title);
    }

    @Override
    public final Integer getRefreshInterval() {
        // Null gives this list no refresh interval.
        return null;
    }

    public final void reloadIfAttached() {
        // The reload is skipped once the fragment is gone or has no host activity.
        if (this.fragment != null && this.fragment.getActivity() != null) {
            computeRefreshDelay();
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getString(getContext(), R.string.AccountDetails);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient computerMonitorClient) {
        return computerMonitorClient.getAccountInfo();
    }
}
