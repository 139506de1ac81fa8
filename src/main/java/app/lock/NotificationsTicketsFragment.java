/*
 * Shows two child screens behind a two-option selector: index 0 is a ControllerFragment running
 * the NotificationsFragment controller, and index 1 is a TicketsFragment. Each child is created
 * once, kept in a field and added under a tag equal to its index, so it is found again in the
 * child fragment manager after recreation. Choosing an option swaps the visible child with a
 * replace transaction and updates the parent PcMonitorActivity's toolbar title and panel. While
 * resumed, the fragment listens to the selected instance's preferences; a change to the app
 * settings recomputes whether the selector is shown and refreshes the tickets list.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.NavigationSections;
import app.notifications.NotificationsFragment;
import app.util3.Alignment;
import app.util3.DeviceUtils;
import app.util3.ViewInsetsHelper;
import app.util3.ViewUtils;

import app.layout.LayoutFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.actions.AppSettings;
import com.prilatix.data.types.actions.NavigationItem;
import com.prilatix.data.types.actions.NavigationSettings;
import com.prilatix.mvvm.features.ticket.TicketsFragment;
import com.prilatix.preferences.InstanceManager;
import com.prilatix.ui.activity.PcMonitorActivity;
import com.prilatix.ui.widgets.SelectorView;

public class NotificationsTicketsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SelectorView selectorView;
    private View dividerView;
    private boolean leftPane;
    private Fragment notificationsFragment;
    private Fragment ticketsFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On tablets the notifications controller is created as the left fragment (LEFT_FRAGMENT).
        this.leftPane = DeviceUtils.isTablet(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications_tickets, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preference listener is registered in onResume and removed here, so settings changes
        // are only handled while the fragment is resumed.
        InstanceManager.getSelectedInstance().getPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        selectorView.setNotificationCount(PcMonitorActivity.currentTab);

        InstanceManager.getSelectedInstance().getPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The selected index is restored in onViewCreated.
        outState.putInt("arg_selected", getSelectedIndex());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (InstanceManager.getSelectedInstance().isChangedKey(key, "key_app_settings")) {
            refreshTabVisibility();
            // The server's settings decide whether tickets can be listed (its PSA user)
            if (ticketsFragment instanceof TicketsFragment && ticketsFragment.isAdded()) {
                ((TicketsFragment) ticketsFragment).refresh();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        selectorView = view.findViewById(R.id.selectorView);
        selectorView.setColors(ViewUtils.getThemeColor(getContext(), R.attr.disabled_text));

        dividerView = view.findViewById(R.id.divider);

        // The divider's side margins follow the horizontal window insets, measured from its
        // initial margins.
        ViewInsetsHelper listInsets = LayoutFactory.forView(dividerView);
        listInsets.addMarginSides(Alignment.HORIZONTAL);
        listInsets.captureInitialInsets();

        final NavigationSettings navigationSettings = PcMonitorApp.getNavigationSettings();

        int index;
        // After recreation the saved index wins; otherwise the screen opens on notifications when
        // they are enabled and on tickets (1) when they are not.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("arg_selected", 0);
        } else {
            if (navigationSettings.isEnabled(NavigationItem.NOTIFICATIONS)) {
                index = 0;
            } else {
                index = 1;
            }
        }

        selectorView.updateSelection(index);
        selectorView.setOnSelectionListener(new TabSelectionListener());

        // The first child is only added on first creation; after recreation the child fragment
        // manager restores the one that was shown.
        if (savedInstanceState == null) {
            final FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // The tag String.valueOf(index) is what getFragment looks up to reuse a restored
            // child.
            transaction.replace(R.id.fragmentContainer, getFragment(index), String.valueOf(index));
            transaction.commit();
        }

        refreshTabVisibility();
    }

    /**
     * Only the notifications child is a ControllerFragment, so only index 0 updates the activity's
     * panel, and only while that child is resumed.
     */
    public void showControllerForTab() {
        int selectedIndex = getSelectedIndex();
        PcMonitorActivity parent = (PcMonitorActivity) getActivity();
        switch (selectedIndex) {
            case 0:
                Fragment f = getFragment(0);
                if (f.isResumed()) {
                    parent.updatePanelVisibility((ControllerFragment) getFragment(0));
                }
                break;
        }
    }

    public void selectTab(int tabIndex) {
        if (selectorView != null) {
            // Does nothing before the view exists.
            selectorView.setNotificationCount(tabIndex);
        }
    }

    private Fragment getFragment(int index) {
        // Any index above 1 is treated as notifications, so getFragment(2) returns the same child
        // as getFragment(0).
        if (index > 1) {
            index = 0;
        }
        if (index == 0) {
            if (notificationsFragment == null) {
                // A child restored by the fragment manager is reused before a new one is built.
                Fragment f = getChildFragmentManager().findFragmentByTag(String.valueOf(index));
                if (f == null) {
                    final boolean firstPane = leftPane;
                    final Bundle arguments = new Bundle();
                    final Bundle newArgs = new Bundle();
                    // The new ControllerFragment gets the NotificationsFragment controller class,
                    // the pane flag, NEW set to true and an empty ARGS bundle; setArguments builds
                    // its controller at once.
                    newArgs.putSerializable("CONTROLLER_CLASS", NotificationsFragment.class);
                    newArgs.putBoolean("LEFT_FRAGMENT", firstPane);
                    newArgs.putBoolean("NEW", true);
                    newArgs.putBundle("ARGS", arguments);
                    ControllerFragment fragment = new ControllerFragment();
                    fragment.setArguments(newArgs);
                    f = fragment;
                }
                notificationsFragment = f;
            }
            return notificationsFragment;
        }

        if (ticketsFragment == null) {
            Fragment f = getChildFragmentManager().findFragmentByTag(String.valueOf(index));
            if (f == null) {
                f = new TicketsFragment();
            }
            ticketsFragment = f;
        }
        return ticketsFragment;
    }

    // Tabs are shown only when notifications are enabled and ticketing is available.
    private void refreshTabVisibility() {
        boolean showTabs = false;
        if (PcMonitorApp.getNavigationSettings().isEnabled(NavigationItem.NOTIFICATIONS)) {
            AppSettings appSettings = InstanceManager.getSelectedInstance().getAppSettings();
            if (appSettings != null && appSettings.getSupportedFeatures() != null && appSettings.getSupportedFeatures().supportsTicketing) {
                NavigationSettings navigationSettings = PcMonitorApp.getNavigationSettings();
                // Example: with ticketing supported and the ticket list disabled, the selector
                // still shows when ticket configuration is enabled and no PSA user is logged in
                // yet.
                showTabs = navigationSettings.isEnabled(NavigationItem.TICKET_LIST) ||
                        (navigationSettings.isEnabled(NavigationItem.TICKETS_CONFIGURATION) &&
                                (appSettings = InstanceManager.getSelectedInstance().getAppSettings()) != null &&
                                appSettings.getPsaLoggedInUsername() == null);
            }
        }

        // When the selector is hidden, its current index is passed back to updateSelection and
        // dispatchSelection before the selector and divider are hidden.
        if (!showTabs) {
            int selectedIndex = getSelectedIndex();
            selectorView.updateSelection(selectedIndex);
            selectorView.dispatchSelection(selectedIndex);
        }

        ViewUtils.setTabVisibility(showTabs, selectorView, dividerView);
    }

    /**
     * Returns 0, the notifications index, before the view has been created.
     */
    public int getSelectedIndex() {
        if (selectorView != null) {
            return selectorView.getSelectedIndex();
        }
        return 0;
    }

    /**
     * Only acts once the notifications child exists; it asks that child's controller to reload its
     * data.
     */
    public void pauseNotifications() {
        if (notificationsFragment != null) {
            ((ControllerFragment) notificationsFragment).onReload();
        }
    }

    /**
     * Only reaches the notifications controller while that tab is selected.
     */
    public void reloadNotifications() {
        if (getSelectedIndex() == 0) {
            ((ControllerFragment) getFragment(0)).onDataChanged();
        }
    }

    public String getSelectedTitle() {
        try {
            if (selectorView == null) {
                return getString(R.string.Notifications);
            } else if (selectorView.getSelectedIndex() == 0) {
                return getString(R.string.Notifications);
            } else {
                // For the tickets tab, the title is the tickets fragment's search text.
                TicketsFragment f = (TicketsFragment) getFragment(1);
                if (f == null) {
                    return getString(R.string.tickets);
                }
                return f.getSearchText();
            }
        } catch (Exception e) {
            // Any failure is recorded with Crashlytics and a fixed English title is returned.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return "Notifications";
        }
    }


    /**
     * Shares its logic with showControllerForTab: only index 0 with a resumed child updates the
     * activity's panel.
     */
    static void onTabSelected(NotificationsTicketsFragment parent, int index) {
        PcMonitorActivity activity = (PcMonitorActivity) parent.getActivity();
        switch (index) {
            case 0:
                Fragment f = parent.getFragment(0);
                if (f.isResumed()) {
                    activity.updatePanelVisibility((ControllerFragment) parent.getFragment(0));
                }
                break;
        }
    }

    private final class TabSelectionListener implements SelectorView.OnSelectionListener {
        @Override
        public void onSelectionChanged(int index) {
            NotificationsTicketsFragment parent = NotificationsTicketsFragment.this;
            Activity activity = parent.getActivity();
            PcMonitorActivity pma = (PcMonitorActivity) activity;
            // The toolbar title is only set when the activity exists and has the notifications
            // tab.
            if (activity != null && pma.hasTab(NavigationSections.MonitorTab.NOTIFICATIONS)) {
                pma.getTabController().setToolbarTitle(parent.getSelectedTitle());
            }
            final FragmentManager fm = parent.getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Replacing the container child under the index tag keeps getFragment's tag lookup
            // working.
            transaction.replace(R.id.fragmentContainer, parent.getFragment(index), String.valueOf(index));
            transaction.commit();

            onTabSelected(NotificationsTicketsFragment.this, index);
        }
    }
}
