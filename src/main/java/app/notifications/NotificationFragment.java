/*
 * Shows the details of one notification passed in the screen arguments and offers actions on it.
 * The list has a details section with the message and a read-status line, then an actions section
 * whose items depend on where the screen was opened from and on the notification's data. Taps on
 * action items are told apart by their icon resource and lead to navigation, sharing or deletion.
 * The background load fetches nothing; every shown value comes from the notification given at
 * setup.
 */
package app.notifications;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import app.adhoc.FooterCenterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.StringItem;
import app.adhoc.WrapperItem;
import app.converters.PriorityIconMapper;
import app.converters.PriorityLabelMapper;
import app.detail.SystemDetailsFragment;
import app.loaders.BaseController;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.text.StringUtils;
import app.util3.AppWidgetUpdater;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;
import app.workflow.WorkflowExecutionDetailsFragment;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.actions.NavigationItem;
import com.prilatix.data.types.notification.Notification;
import com.prilatix.data.types.notification.NotificationPriority;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class NotificationFragment
        extends DetailsListController {

    /**
     * Maps the notification priority to the label resource used as the subtitle.
     */
    private final PriorityLabelMapper priorityTextMapper = new PriorityLabelMapper();

    /**
     * Maps the notification priority to the icon resource shown for the screen.
     */
    private final PriorityIconMapper priorityColorMapper = new PriorityIconMapper();

    /**
     * Set once in setupContext from the "notification" argument and read by every builder and
     * action method.
     */
    private Notification notification;

    /**
     * True when opened from a computer's notification list; changes which actions are shown and
     * how the screen closes after a delete.
     */
    private boolean fromComputer;

    @SuppressWarnings("unused")
    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle intent) {

        // Arguments are required because the notification exists only in them.
        if (intent == null)
            throw new RuntimeException("arguments are mandatory");

        // No null check follows, so a missing "notification" extra fails later when the fields are
        // read.
        notification = (Notification) intent.getSerializable("notification");
        // Defaults to false, so screens opened from elsewhere show the go-to-system action.
        this.fromComputer = intent.getBoolean("fromComputer", false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final ArrayList buildItems(Serializable result) {

        Context context = getContext();
        ArrayList<ListItem> list = new ArrayList<>();
        String categoryText;

        categoryText = ResourceUtils.getString(context, R.string.details);
        list.add(new ListHeaderItem(categoryText));

        // The message is the first row under the details header.
        list.add(new StringItem(this.notification.Message));

        // Build read status text
        {
            // Example: ReadOn set, ReadBy and ReadFrom empty gives just the date part, a space and
            // the time part; each of the other two, if set, adds a space and its part.
            StringBuilder builderTimestamps = new StringBuilder();
            if (notification.ReadOn != null) {

                // Formatted with the device's default locale and time zone, because
                // SimpleDateFormat is built without either.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
                String messageText = String.format(
                        ResourceUtils.getString(getContext(),
                                R.string.NotificationFirstPart),
                        simpleDateFormat.format(this.notification.ReadOn)
                );
                builderTimestamps.append(messageText);

                builderTimestamps.append(" ");
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                messageText = String.format(
                        ResourceUtils.getString(getContext(),
                                R.string.NotificationFirstSecondPart),
                        simpleDateFormat2.format(this.notification.ReadOn)
                );
                builderTimestamps.append(messageText);
            }
            if (!TextUtils.isEmpty(notification.ReadBy)) {

                builderTimestamps.append(" ");
                String messageText = String.format(
                        ResourceUtils.getString(getContext(),
                                R.string.NotificationSecondPart),
                        this.notification.ReadBy
                );
                builderTimestamps.append(messageText);
            }
            if (!TextUtils.isEmpty(this.notification.ReadFrom)) {

                builderTimestamps.append(" ");
                String messageText = String.format(
                        ResourceUtils.getString(getContext(),
                                R.string.NotificationThirdPart),
                        this.notification.ReadFrom
                );
                builderTimestamps.append(messageText);
            }
            // The footer is added even when the notification has no read data, in which case its
            // text is empty.
            list.add(new FooterCenterItem(builderTimestamps.toString()));
        }

        categoryText = ResourceUtils.getString(context, R.string.Actions);
        list.add(new ListHeaderItem(categoryText));

        // Offer navigation to the source system unless we were opened from it
        if (!fromComputer
                && !StringUtils.isEmpty(notification.ComputerIdentifier)) {

            String text = ResourceUtils.getString(context, R.string.GoToSystem);
            String text2 = ResourceUtils.getString(context, R.string.ViewSourceSystem);
            list.add(
                    new WrapperItem(
                            R.drawable.directions,
                            R.drawable.directions,
                            text,
                            text2,
                            true
                    )
            );
        }

        // Add workflow execution details
        if (notification.workflowExecutionId != 0
                && PcMonitorApp.getNavigationSettings().isEnabled(NavigationItem.WORKFLOW_HISTORY)) {

            String text = ResourceUtils.getString(context, R.string.go_to_workflow);
            String text2 = ResourceUtils.getString(context, R.string.view_workflow_details);
            list.add(
                    new WrapperItem(
                            R.drawable.cog,
                            R.drawable.cog,
                            text,
                            text2,
                            true
                    )
            );
        }

        // Email and delete are always offered, whatever the source of the notification.
        String text = ResourceUtils.getString(context, R.string.email);
        String text2 = ResourceUtils.getString(context, R.string.EmailNotification);
        list.add(
                new WrapperItem(
                        R.drawable.share_alt,
                        R.drawable.share_alt,
                        text,
                        text2,
                        true
                )
        );

        text = ResourceUtils.getString(context, R.string.delete);
        text2 = ResourceUtils.getString(context, R.string.DeleteNot);
        list.add(
                new WrapperItem(
                        R.drawable.delete,
                        R.drawable.delete,
                        text,
                        text2,
                        true
                )
        );
        return list;
    }

    @Override
    public final void onItemAdded(ListItem item) {

        if (item instanceof WrapperItem) {
            // Each action item uses a different drawable, so the icon id tells which action was
            // tapped; two actions sharing an icon could not be told apart.
            int resourceId = ((WrapperItem) item).getIconResId();

            // Choose action
            if (resourceId == R.drawable.directions) {

                // Clear the selected computer
                PcMonitorApp.setComputer(null);

                // Open the source system
                Bundle bundle = new Bundle();
                // The target screen gets the notification's computer identifier, since the
                // selected computer was just cleared.
                bundle.putString("computerIdentifier", notification.ComputerIdentifier);
                openScreen(bundle, SystemDetailsFragment.class);
            } else if (resourceId == R.drawable.share_alt) {

                // Share action
                DeviceUtils.shareText(
                        fragment.getActivity(),
                        ResourceUtils.replacePlaceholders(
                                getContext(),
                                ResourceUtils.getString(getContext(), R.string.BrandNotification)
                        ),
                        this.notification.Message
                );
            } else if (resourceId == R.drawable.delete) {

                // Delete notification
                final int notificationId = this.notification.Id;
                // The id is passed to the app before the screen closes and before the delete task
                // runs.
                PcMonitorApp.addNotificationId(notificationId);

                // Close screen and delete item
                Context context = getContext();
                // Opened from a computer list, going back returns to that list; otherwise the
                // current screen is closed.
                if (fromComputer)
                    fragment.getBaseActivity().onBackPressed();
                else
                    fragment.getBaseActivity().closeCurrentScreen();

                TaskExecutor.execute(new DeleteNotificationTask(context, notificationId));
            } else if (resourceId == R.drawable.cog) {

                long executionId = notification.workflowExecutionId;

                Bundle arguments = new Bundle();
                // The workflow execution id is passed under the ".arg_execution_id" key for the
                // details screen.
                arguments.putLong(".arg_execution_id", executionId);
                openScreen(arguments, WorkflowExecutionDetailsFragment.class);
            }
        }
    }

    @Override
    public final int getIconResource(Serializable result) {

        NotificationPriority priority = notification.Priority;
        // Priority is read from the notification, not from the loaded result.
        return priorityColorMapper.getIcon(priority);
    }

    @Override
    public final String getSubtitle(Serializable result) {

        NotificationPriority priority = notification.Priority;
        int resourceId = priorityTextMapper.getLabel(priority);
        return ResourceUtils.getString(getContext(), resourceId);
    }

    @Override
    public final Integer getRefreshInterval() {
        return null;
    }

    @Override
    public final String buildFooterText(Serializable result) {

        // The footer shows the notification's own date and time, to the minute.
        return FormatUtils.formatDateTimeMinutes(this.notification.DateTime);
    }

    @Override
    public final String getTitle2() {

        return ResourceUtils.getString(getContext(), R.string.Notification);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        // Returns an empty string in place of data, so the load gives a non-null result without
        // calling the client.
        return "";
    }

    /**
     * Static, so it keeps only the context and id, not the fragment whose screen has already
     * closed.
     */
    final static class DeleteNotificationTask
            extends AsyncTask<Void, Void, Object> {

        private final Context context;

        private final Integer notificationId;

        public DeleteNotificationTask(Context context, Integer notificationId) {

            this.context = context;
            this.notificationId = notificationId;
        }

        @Override
        final protected Object doInBackground(Void... args) {

            ComputerMonitorClient client = new ComputerMonitorClient(context);
            // The chart widget update is queued only when the server reports the removal
            // succeeded.
            if (client.removeNotification(notificationId))
                AppWidgetUpdater.enqueueChartsWidgetWork(context);
            return null;
        }
    }
}
