/*
 * Lists the services of the current computer, filters them through a search box, and sends pause,
 * restart, resume, start or stop commands chosen from a dialog. loadInBackground fetches
 * categorized services into ServiceListData, or falls back to a plain list and sets offline when
 * the categorized call ends in a SOAP fault. buildItems then renders either the monitored and
 * all-services sections or the flat offline list, followed by a footer with counts. Typing stores
 * filterText and asks the loader to rebuild. Selecting a service stores selectedService and offers
 * only the actions valid for its status; onConfigured turns the chosen label into a
 * ServiceCommandTask that reports its result in a toast. setupContext has to run before any action
 * lookup, because it fills the static actionLabels table.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.CategorizedServices;
import com.prilatix.data.types.Service;
import com.prilatix.ui.types.ServiceStatus;

import java.io.Serializable;
import java.util.ArrayList;

import app.adhoc.FooterItem;
import app.adhoc.ListHeaderItem;
import app.adhoc.ListItem;
import app.adhoc.ServiceItem;
import app.loaders.ListController;
import app.messages.MessageBuilder;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.toast.ToastUtils;
import app.ui.controllers.BaseFragment;
import app.ui.controllers.ListFragment2;
import app.ui.controllers.SearchableFragment;
import app.util3.ResourceUtils;

import org.ksoap2.SoapFault;

public final class ServicesFragment extends ListController implements TextWatcher {
    /**
     * Five pairs of [dialog label, result message], indexed 0 pause, 1 restart, 2 resume, 3 start,
     * 4 stop. getAvailableActions and ServiceCommandTask both rely on these indices, and the table
     * is rebuilt on every setupContext call.
     */
    private static String[][] actionLabels;
    /**
     * Null means no filter. Blank input is stored as null.
     */
    private String filterText = null;
    /**
     * Set in loadInBackground after a SOAP fault. Nothing in this class sets it back to false, so
     * later loads go straight to the plain list.
     */
    boolean offline = false;
    /**
     * The service whose action dialog was opened last. onConfigured reads its Name, and
     * onRestoreState writes it into the state bundle.
     */
    private Service selectedService;

    /**
     * Sends one command for one service on a background thread, then shows the outcome in a toast.
     */
    static final class ServiceCommandTask extends AsyncTask<Void, Integer, Boolean> {
        private Context context;
        int actionIndex;
        private String serverId;
        private String serviceName;

        public ServiceCommandTask(String serverId, String action, Context context, String serviceName) {
            this.context = context;
            this.serverId = serverId;
            this.serviceName = serviceName;
            // Stays -1 when the action matches no label, which makes doInBackground return false.
            this.actionIndex = -1;
            // The action is one of the labels taken from actionLabels, so identity is compared
            for (int i = 0; i < ServicesFragment.actionLabels.length; i++) {
                if (ServicesFragment.actionLabels[i][0] == action) {
                    this.actionIndex = i;
                    break;
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ComputerMonitorClient client = new ComputerMonitorClient(this.context);
            String serviceName = this.serviceName;
            String serverId = this.serverId;
            // Resume (2) and start (3) both map to startService.
            switch (this.actionIndex) {
                case 0:
                    return client.pauseService(serverId, serviceName);
                case 1:
                    return client.restartService(serverId, serviceName);
                case 2:
                case 3:
                    return client.startService(serverId, serviceName);
                case 4:
                    return client.stopService(serverId, serviceName);
                default:
                    return Boolean.valueOf(false);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Index 1 of the pair holds the result message, which MessageBuilder combines with the
            // result flag.
            String message = ServicesFragment.actionLabels[this.actionIndex][1];
            ToastUtils.show(this.context, MessageBuilder.buildResultMessage(this.context, result, message));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Whitespace-only text clears the filter. Other text is kept exactly as typed, without
        // trimming.
        if (editable == null || editable.toString().trim().length() == 0) {
            this.filterText = null;
        } else {
            this.filterText = editable.toString();
        }
        // Triggers a rebuild, so buildItems runs again with the new filter.
        this.loader.notifyDataChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onReload(Bundle savedInstanceState, boolean userInvoked) {
        // Attaches the watcher after the base reload. The cast relies on createListView having
        // produced a SearchableFragment.
        super.onReload(savedInstanceState, userInvoked);
        ((SearchableFragment) this.view).addSearchWatcher(this);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected final ListFragment2 createView() {
        return createListView();
    }

    @Override
    protected final ArrayList buildItems(Serializable data) {
        ServiceListData result = (ServiceListData) data;
        Context context = getContext();
        // The search box is shown only in categorized mode.
        if (this.view != null && !this.offline) {
            ((SearchableFragment) this.view).showSearch();
        }
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (result == null) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_available_services)));
            return items;
        }
        boolean addedMonitored = false;
        boolean addedAll = false;
        ArrayList<Service> offlineServices = result.offlineServices;
        ArrayList<Service> availableServices = result.allServices;
        ArrayList<Service> monitoredServices = result.monitoredServices;
        // In offline mode the list has no headers and the filter is not applied.
        if (this.offline) {
            for (Service service : offlineServices) {
                items.add(new ServiceItem(service, PcMonitorApp.getComputer().isReadOnly));
            }
        } else {
            if (monitoredServices != null && monitoredServices.size() > 0) {
                for (Service service2 : monitoredServices) {
                    // Matches a case-insensitive substring of either Name or DisplayName, so the
                    // filter "SQL" matches the name "mssqlserver".
                    boolean acceptItem = this.filterText == null
                            || (service2.Name != null && service2.Name.toLowerCase().contains(this.filterText.toLowerCase()))
                            || (service2.DisplayName != null && service2.DisplayName.toLowerCase().contains(this.filterText.toLowerCase()));
                    if (acceptItem) {
                        // The header is added on the first match, so a section with no matches
                        // gets no header.
                        if (!addedMonitored) {
                            addedMonitored = true;
                            items.add(new ListHeaderItem(getContext().getString(R.string.monitored_services)));
                        }
                        items.add(new ServiceItem(service2, PcMonitorApp.getComputer().isReadOnly));
                    }
                }
            }
            // The all-services section uses the same filter, with its own header flag.
            if (availableServices != null && availableServices.size() > 0) {
                for (Service service22 : availableServices) {
                    boolean acceptItem = this.filterText == null
                            || (service22.Name != null && service22.Name.toLowerCase().contains(this.filterText.toLowerCase()))
                            || (service22.DisplayName != null && service22.DisplayName.toLowerCase().contains(this.filterText.toLowerCase()));
                    if (acceptItem) {
                        if (!addedAll) {
                            addedAll = true;
                            items.add(new ListHeaderItem(getContext().getString(R.string.all_services)));
                        }
                        items.add(new ServiceItem(service22, PcMonitorApp.getComputer().isReadOnly));
                    }
                }
            }
        }
        int serviceCount;
        boolean monitoredOnly = false;
        // serviceCount is the total before filtering. When the all-services list is empty but some
        // services are monitored, the monitored count stands in and monitoredOnly is set. In this
        // mode loadInBackground always supplies non-null lists.
        if (!this.offline) {
            serviceCount = availableServices != null ? availableServices.size() : 0;
            if ((availableServices == null || availableServices.size() == 0) && monitoredServices.size() > 0) {
                serviceCount = monitoredServices.size();
                monitoredOnly = true;
            }
        } else {
            serviceCount = offlineServices.size();
        }
        // Services shown in the list, without the section headers
        int shownCount = items.size();
        // Only categorized mode adds headers. For example, a monitored header plus 3 services and
        // an all header plus 10 services make 15 items, which gives 13.
        if (!this.offline) {
            if (addedAll) {
                shownCount--;
            }
            if (addedMonitored) {
                shownCount--;
            }
        }
        StringBuilder builder = new StringBuilder();
        // Offline footer: the total when no filter is set, otherwise only the bracketed count of
        // rows shown, on a new line.
        if (this.offline) {
            if (this.filterText == null) {
                if (serviceCount == 0) {
                    builder.append(ResourceUtils.getString(context, R.string.no_services_found));
                } else {
                    builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services, serviceCount));
                }
            }
            if (this.filterText != null) {
                builder.append("\n(");
                if (shownCount == 0) {
                    builder.append(ResourceUtils.getString(context, R.string.no_services_found));
                } else {
                    builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services, shownCount));
                }
                builder.append(")");
            }
        } else if (monitoredOnly && this.filterText == null) {
            builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services_monitored_only, monitoredServices.size()));
        } else {
            // Total first, then how many of them are monitored, then the bracketed search count
            // when a filter is active.
            if (serviceCount == 0) {
                builder.append(ResourceUtils.getString(context, R.string.no_services_found));
            } else {
                builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services, serviceCount));
            }
            if (monitoredServices != null && monitoredServices.size() > 0) {
                builder.append(" ");
                builder.append(ResourceUtils.getString(context, R.string.monitored_services_from_which));
                builder.append(" ");
                builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services_monitored, monitoredServices.size()));
            }
            if (this.filterText != null) {
                builder.append("\n(");
                if (shownCount == 0) {
                    builder.append(ResourceUtils.getString(context, R.string.no_services_found_search_v2));
                } else {
                    builder.append(ResourceUtils.getQuantityString2(context, R.plurals.number_of_services, shownCount));
                }
                builder.append(" ");
                builder.append(ResourceUtils.getString(context, R.string.services_found_in_search_append));
                builder.append(")");
            }
        }
        // The footer always ends the list, even when no service rows were added.
        items.add(new FooterItem(builder.toString()));
        return items;
    }

    @Override
    protected final ListFragment2 createListView() {
        // Every cast of this.view to SearchableFragment depends on this view type.
        SearchableFragment searchableFragment = new SearchableFragment();
        searchableFragment.setSearchHint(R.string.search_services);
        return searchableFragment;
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.services_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(ComputerMonitorClient client) {
        ArrayList<Service> offlineServices = null;
        // Always tries the categorized call first, and then inspects the client's last exception.
        CategorizedServices categorizedServices = client.getAllServices(PcMonitorApp.getComputer().Identifier);
        // A SOAP fault switches to the plain, uncategorized service list
        if (client.getLastException() instanceof SoapFault) {
            offlineServices = client.getServices(PcMonitorApp.getComputer().Identifier);
            this.offline = true;
        }
        if (this.offline) {
            ServiceListData serviceListData = new ServiceListData();
            // An empty list replaces a null fallback result, so buildItems can iterate and count
            // it.
            serviceListData.offlineServices = offlineServices != null ? offlineServices : new ArrayList<Service>();
            return serviceListData;
        }
        // A missing part of the categorized answer turns into an empty list, never null.
        ArrayList<Service> availableServices = new ArrayList<Service>();
        if (!(categorizedServices == null || categorizedServices.AllServices == null || categorizedServices.AllServices.services == null)) {
            availableServices = categorizedServices.AllServices.services;
        }
        ArrayList<Service> monitoredServices = new ArrayList<Service>();
        if (!(categorizedServices == null || categorizedServices.MonitoredServices == null || categorizedServices.MonitoredServices.services == null)) {
            monitoredServices = categorizedServices.MonitoredServices.services;
        }
        ServiceListData serviceListData = new ServiceListData();
        // Null here, because this path is reached only when no fallback happened.
        serviceListData.offlineServices = offlineServices;
        serviceListData.allServices = availableServices;
        serviceListData.monitoredServices = monitoredServices;
        return serviceListData;
    }

    @Override
    public final void onConfigured(int response) {
        ArrayList<String> actions = getAvailableActions();
        // The action list is rebuilt from selectedService, and a negative or too-large response is
        // ignored. The index lines up with the dialog as long as the service's status fields have
        // not changed since it opened.
        if (actions.size() != 0 && response >= 0 && response < actions.size()) {
            TaskExecutor.execute(new ServiceCommandTask(PcMonitorApp.getComputer().Identifier, (String) actions.get(response), getContext(), this.selectedService.Name), new Void[0]);
        }
    }

    @Override
    public final void onItemAdded(ListItem item) {
        // Only ServiceItem rows open the action dialog, and the dialog is skipped when the
        // service's status allows no action.
        if (item instanceof ServiceItem) {
            this.selectedService = ((ServiceItem) item).getItem();
            ArrayList<String> actions = getAvailableActions();
            if (actions.size() != 0) {
                String[] items = new String[actions.size()];
                actions.toArray(items);
                // A service without a DisplayName gets the "n/a" string as its dialog title.
                String title = this.selectedService.DisplayName;
                if (title == null) {
                    title = ResourceUtils.getString(getContext(), R.string.na);
                }
                showError(0, title, items);
            }
        }
    }

    @Override
    public final void onPause() {
        // Hides the search box whenever the screen pauses. The cast again assumes a
        // SearchableFragment view.
        super.onPause();
        ((SearchableFragment) this.view).hideSearch();
    }

    @Override
    public final void onRestoreState(Bundle state) {
        // Written even when null, under the canonical class name, which is the key setupContext
        // reads back.
        state.putSerializable(Service.class.getCanonicalName(), this.selectedService);
    }

    @Override
    public final void setupContext(Bundle icicle, Bundle extras) {
        // Labels must be built before super.setupContext. Their order in the array literal below
        // fixes the indices used across the class.
        String[] strArr = new String[2];
        String[] strArr2 = new String[2];
        String[] strArr3 = new String[2];
        String[] strArr4 = new String[2];
        String[] strArr5 = new String[2];
        Context context = getContext();
        strArr5[0] = ResourceUtils.getString(context, R.string.pause);
        strArr5[1] = ResourceUtils.getString(context, R.string.command_pause);
        strArr4[0] = ResourceUtils.getString(context, R.string.restart);
        strArr4[1] = ResourceUtils.getString(context, R.string.command_restart);
        strArr3[0] = ResourceUtils.getString(context, R.string.resume);
        strArr3[1] = ResourceUtils.getString(context, R.string.command_resume);
        strArr2[0] = ResourceUtils.getString(context, R.string.start);
        strArr2[1] = ResourceUtils.getString(context, R.string.command_start);
        strArr[0] = ResourceUtils.getString(context, R.string.stop);
        strArr[1] = ResourceUtils.getString(context, R.string.command_stop);
        actionLabels = new String[][]{strArr5, strArr4, strArr3, strArr2, strArr};
        super.setupContext(icicle, extras);
        if (icicle != null) {
            // Left null when the bundle holds no service under this key.
            this.selectedService = (Service) icicle.getSerializable(Service.class.getCanonicalName());
        }
    }

    /**
     * Parses Status by uppercasing it into ServiceStatus. A null or unknown status throws, and
     * that yields an empty list. A disabled service that is running also gets no actions. A
     * running service gets pause only when it can both stop and pause, stop when it can stop, and
     * restart always, so running with CanStop true and CanPauseAndContinue false gives [stop,
     * restart]. Stopped gives [start], paused gives [stop, resume], and any other status gives an
     * empty list.
     */
    private ArrayList<String> getAvailableActions() {
        ServiceStatus status;
        try {
            status = ServiceStatus.valueOf(this.selectedService.Status.toUpperCase());
        } catch (Exception e) {
            return new ArrayList<>();
        }
        if (this.selectedService.IsDisabled && status == ServiceStatus.RUNNING) {
            return new ArrayList<>();
        }
        ArrayList<String> actions = new ArrayList();
        if (status == ServiceStatus.RUNNING) {
            if (this.selectedService.CanStop) {
                if (this.selectedService.CanPauseAndContinue) {
                    actions.add(actionLabels[0][0]);
                }
                actions.add(actionLabels[4][0]);
            }
            actions.add(actionLabels[1][0]);
        } else if (status == ServiceStatus.STOPPED) {
            actions.add(actionLabels[3][0]);
        } else if (status == ServiceStatus.PAUSED) {
            actions.add(actionLabels[4][0]);
            actions.add(actionLabels[2][0]);
        }
        return actions;
    }

    /**
     * Serializable payload passed from loadInBackground to buildItems. Offline mode fills only
     * offlineServices. Categorized mode fills allServices and monitoredServices and leaves
     * offlineServices null.
     */
    static final class ServiceListData implements Serializable {
        ArrayList<Service> allServices;
        ArrayList<Service> monitoredServices;
        ArrayList<Service> offlineServices;
    }
}
