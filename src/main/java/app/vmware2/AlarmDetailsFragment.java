/*
 * Shows the details of one VMware alarm passed in through the arguments, together with its source
 * name and item type. Nothing is fetched, because loadInBackground returns that same alarm. The
 * list offers a share task and, when allowed, an acknowledge task, and the rows are told apart by
 * their icon resource ids. Confirming acknowledgement reaches onConfigured, which starts
 * AcknowledgeAlarmTask. On success the alarm is marked acknowledged in place, so later rebuilds
 * drop the acknowledge row and give the bell the positive tint.
 */
package app.vmware2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.vmware.VMwareAlarm;
import com.prilatix.data.types.vmware.VMwareAlarmState;
import com.prilatix.data.types.vmware.VMwareItemType;

import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.StringItem;
import app.adhoc.WrapperItem;
import app.loaders.DetailsListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.FormatUtils;
import app.util3.ResourceUtils;

import ad.ui.IconLoader;

import java.io.Serializable;
import java.util.ArrayList;

public final class AlarmDetailsFragment extends DetailsListController {
    /**
     * Alarm from the arguments; every builder here reads it, and it is updated in place after a
     * successful acknowledgement.
     */
    private VMwareAlarm alarm;
    /**
     * Must be non-null, since getTypeLabel switches on it and a switch on a null enum throws
     * NullPointerException.
     */
    private VMwareItemType itemType;
    /**
     * May be null; the shared text and the subtitle then show the system label instead.
     */
    private String sourceName;

    /**
     * A null time is shown as the "unknown" string. The time label begins its own line.
     */
    private void appendTime(StringBuilder sb){
        Context context = getContext();
        sb.append(ResourceUtils.getFormattedString(context, R.string.time_cln, alarm.getTime() == null ? ResourceUtils.getString(context, R.string.unknown) : FormatUtils.formatDateTime(alarm.getTime(), false)));
    }

    /**
     * Gives the localized label used in the title and the shared text. Any type other than the
     * four listed falls back to the system label.
     */
    private String getTypeLabel(){
        Context context = getContext();

        switch (itemType)
        {
            case Datacenter:
                return ResourceUtils.getString(context, R.string.datacenter);
            case Cluster:
                return ResourceUtils.getString(context, R.string.cluster);
            case Host:
                return ResourceUtils.getString(context, R.string.host);
            case VirtualMachine:
                return ResourceUtils.getString(context, R.string.virtual_machine);
            default:
                return ResourceUtils.getString(context, R.string.system);
        }
    }

    @Override
    public void onConfigured(int answer) {
        // Any answer starts the acknowledgement; the acknowledge confirmation is the only message
        // this class shows.
        this.acknowledgeAlarm();
    }

    @Override
    public void setupContext(Bundle savedInstanceState, Bundle args) {

        // The "item", "type" and "sourceName" arguments fill the three fields.
        if(args != null){
            this.alarm = (VMwareAlarm)args.getSerializable("item");
            this.itemType = (VMwareItemType)args.getSerializable("type");
            this.sourceName = args.getString("sourceName");
        } else {
            throw new RuntimeException("arguments are mandatory");
        }
    }

    @Override
    protected ArrayList<ListItem> buildItems(Serializable bundle) {

        VMwareAlarm data = (VMwareAlarm)bundle;

        Context context = getContext();

        ArrayList<ListItem> items = new ArrayList<ListItem>();

        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.details)));
        // The description comes from the argument alarm, the same object that loadInBackground
        // returns.
        items.add(new StringItem(alarm.getDescription()));

        items.add(new ListHeaderItem(ResourceUtils.getString(context, R.string.tasks)));
        // The envelope icon id is also how onItemAdded recognizes this row.
        items.add(new WrapperItem(R.drawable.envelope, R.drawable.envelope, ResourceUtils.getString(context, R.string.email), ResourceUtils.getString(context, R.string.EmailAlarm), true));

        // Offered only on a writable computer for an alarm whose state is known, is not Ready and
        // is not yet acknowledged. Once acknowledged, the alarm no longer gets this row on
        // rebuild.
        if(!PcMonitorApp.getComputer().isReadOnly && alarm.getState() != null && alarm.getState() != VMwareAlarmState.Ready && !alarm.isAcknowledged())
            items.add(new WrapperItem(R.drawable.check, R.drawable.check, ResourceUtils.getString(context, R.string.Acknowledge), ResourceUtils.getString(context, R.string.MarkTheAlarmAsAcknowledged), true));

        return items;
    }

    @Override
    public void onItemAdded(ListItem fragment) {
        if(fragment instanceof WrapperItem){

            Context context = getContext();

            // Rows are matched by icon id, so the two task rows must keep distinct drawables.
            switch (((WrapperItem) fragment).getIconResId()) {
                case R.drawable.check:
                    // Only asks for confirmation; the acknowledgement itself starts from
                    // onConfigured.
                    this.showMessage(ResourceUtils.getString(context, R.string.ConfirmAcknowledgeAlarm),
                            ResourceUtils.getString(context, R.string.Acknowledge));
                    break;
                case R.drawable.envelope:
                    Context ctx = this.getContext();

                    // Builds the shared text: the alarm name, then the source with its type label
                    // in parentheses, then the time and the description. Example: a null source on
                    // a Host gives the system label followed by " (" plus the host label plus ")".
                    StringBuilder sb = new StringBuilder();
                    sb.append(ResourceUtils.getFormattedString(ctx, R.string.alarm_cln, alarm.getName()));
                    sb.append("\n");
                    sb.append(ResourceUtils.getFormattedString(ctx, R.string.source_cln, sourceName == null? ResourceUtils.getString(ctx, R.string.system) : sourceName));
                    sb.append(" (").append(this.getTypeLabel()).append(")");
                    this.appendTime(sb);
                    sb.append(ResourceUtils.getFormattedString(ctx, R.string.description_cln, alarm.getDescription()));

                    // Hands the text to the device's share mechanism under the VMware alarm
                    // details title.
                    DeviceUtils.shareText(this.fragment.getActivity(), ResourceUtils.getString(ctx, R.string.VMWareAlarmDetails), sb.toString());
            }
        }
    }

    @Override
    public int getIconResource(Serializable bundle) {
        VMwareAlarm data = (VMwareAlarm)bundle;

        // Tint example: an unacknowledged Warning alarm is intermediate, an Alert is negative, and
        // any other known state is neutral.
        int tintResource = R.color.positive;

        // Acknowledged alarms and alarms without a state keep the positive tint
        if(alarm.getState() != null && !alarm.isAcknowledged()) {
            switch (alarm.getState()) {
                case Warning:
                    tintResource = R.color.intermediate;
                    break;
                case Alert:
                    tintResource = R.color.negative;
                    break;
                default:
                    tintResource = R.color.neutral;
            }
        }

        Drawable drawable = IconLoader.loadIcon(this.getContext(), R.drawable.bell, tintResource);
        // The Handler is bound to the calling thread's looper, so the icon is applied after the
        // current message on that thread finishes.
        Handler handler = new Handler();

        handler.post(new AlarmIconUpdater(this, drawable));
        // Returns -1 in place of a resource id, because AlarmIconUpdater applies the tinted
        // drawable instead.
        return -1;
    }

    @Override
    public String getSubtitle(Serializable bundle) {
        VMwareAlarm purple = (VMwareAlarm)bundle;

        StringBuilder sb = new StringBuilder();
        Context context = getContext();
        // The subtitle is the source followed by the time; a null source shows the system label.
        sb.append(ResourceUtils.getFormattedString(context, R.string.source_cln, sourceName == null ? ResourceUtils.getString(context, R.string.system) : sourceName));
        this.appendTime(sb);

        return sb.toString();
    }

    @Override
    public Integer getRefreshInterval() {
        // No refresh interval is given; a reload would return the same argument alarm anyway.
        return null;
    }

    @Override
    public String buildFooterText(Serializable bundle) {
        VMwareAlarm data = (VMwareAlarm)bundle;
        // The footer shows the alarm name.
        return alarm.getName();
    }

    @Override
    public String getTitle2() {
        // The title names the kind of item that the alarm belongs to.
        return ResourceUtils.getFormattedString(this.getContext(), R.string.alarm_type, this.getTypeLabel());
    }

    @Override
    protected Serializable loadInBackground(ComputerMonitorClient client) {
        // No remote call is made, so the in-place acknowledged flag survives reloads.
        return this.alarm;
    }

    /**
     * Reads both identifiers on the calling thread and passes them to the task, which sends the
     * acknowledgement in the background.
     */
    public final void acknowledgeAlarm(){
        String computerIdentifier = PcMonitorApp.getComputer().Identifier;
        String alarmIdentifier = this.alarm.getIdentifier();

        TaskExecutor.execute(new AcknowledgeAlarmTask(getContext(), computerIdentifier, alarmIdentifier), new Void[0]);
    }

    /**
     * Declared as an inner class rather than static because onPostExecute uses the enclosing
     * fragment and its alarm.
     */
    final class AcknowledgeAlarmTask extends AsyncTask {
        private Context context;
        private String identifier;
        private String alarmIdentifier;

        public AcknowledgeAlarmTask(Context context, String identifier, String alarmIdent){
            this.context = context;
            this.identifier = identifier;
            this.alarmIdentifier = alarmIdent;

        }
        @Override
        protected Object doInBackground(Object[] arrayOfObject) {
            return new ComputerMonitorClient(this.context).acknowledgeVmwareAlarm(this.identifier, this.alarmIdentifier);
        }

        @Override
        protected void onPostExecute(Object result) {
            // A result that arrives while the screen is not resumed is dropped, and the local
            // alarm stays unacknowledged.
            if(!AlarmDetailsFragment.this.fragment.isResumed()) return;

            Boolean success = (Boolean)result;
            // A null or false result leaves the alarm unchanged.
            if(success == null || !success) return;

            // Marks only the local object; the remote side was updated by the call in
            // doInBackground.
            alarm.setAcknowledged(true);
            computeRefreshDelay();
        }
    };
};
