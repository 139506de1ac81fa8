/*
 * Base for dialogs that report back to the fragment that opened them. showFromParent records how
 * to find that fragment again: its tag, or, if it has none, its container id and controller class
 * name. This record survives recreation through the saved-state bundle. notifyParent resolves the
 * fragment from the record, passes this dialog to handleAction if the fragment is a
 * ControllerFragment, and then dismisses in every case. show adds the dialog through a fragment
 * transaction and logs, rather than throws, if the commit comes after state was saved.
 */
package dialogs;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.NavigationSections;
import app.detail.ReportsFragment;
import app.detail.SystemsController;
import app.lock.ControllerFragment;
import app.notifications.NotificationsFragment;
import app.roles.RolesAndTagsFragment;

import com.prilatix.R;
import com.prilatix.ui.activity.PcMonitorActivity;

/**
 * Parent aware dialog.
 * Remembers the controller fragment that opened it and hands itself to that
 * fragment when the dialog's result is ready.
 *
 */
public abstract class ParentAwareDialogFragment extends LoggingFragment {

    /**
     * Lookup order is the tag first, then the view pager case, then the container id.
     */
    protected final void notifyParent() {
        Fragment pf = null;
        if (this.parentTag != null) {
            pf = this.getFragmentManager().findFragmentByTag(this.parentTag);
        } else if (this.parentId == R.id.viewpager) {
            PcMonitorActivity activityui = (PcMonitorActivity) this.getActivity();
            if (activityui != null) {
                if (SystemsController.class.getCanonicalName().equals(this.parentClass)) {
                    pf = activityui.getTabFragment(NavigationSections.MonitorTab.SYSTEMS);
                } else if (RolesAndTagsFragment.class.getCanonicalName().equals(this.parentClass)) {
                    pf = activityui.getTabFragment(NavigationSections.MonitorTab.ROLES);
                } else if (NotificationsFragment.class.getCanonicalName().equals(this.parentClass)) {
                    pf = activityui.getTabFragment(NavigationSections.MonitorTab.NOTIFICATIONS);
                } else if (ReportsFragment.class.getCanonicalName().equals(this.parentClass)) {
                    pf = activityui.getTabFragment(NavigationSections.MonitorTab.REPORTS);
                }
            }
        } else {
            // Otherwise parentId is used as a container id; it stays 0 when showFromParent was
            // never called.
            pf = this.getFragmentManager().findFragmentById(this.parentId);
        }
        // A missing or non-controller parent is skipped without notice, and the dialog is
        // dismissed either way.
        if (pf instanceof ControllerFragment) {
            ((ControllerFragment) pf).handleAction(this);
        }
        this.dismiss();
    }

    /**
     * show only schedules the transaction, so the parent fields set below are in place before the
     * dialog's lifecycle callbacks run.
     */
    public final void showFromParent(ControllerFragment parent) {
        this.show(parent.getFragmentManager(), "customDialog");
        this.parentTag = parent.getTag();
        // The id and class are recorded only when the parent has no tag, since a tag alone is
        // enough to find it.
        if (this.parentTag == null) {
            this.parentId = parent.getId();
            this.parentClass = parent.getControllerClass().getCanonicalName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the parent record after recreation, using the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            this.parentTag = savedInstanceState.getString("PARENT_TAG");
            this.parentId = savedInstanceState.getInt("PARENT_ID");
            this.parentClass = savedInstanceState.getString("PARENT_CLASS");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("PARENT_TAG", this.parentTag);
        outState.putInt("PARENT_ID", this.parentId);
        outState.putString("PARENT_CLASS", this.parentClass);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // A null manager makes show a no-op.
        if (manager == null) {
            return;
        }
        // commit throws IllegalStateException once the host has saved its state; the exception is
        // logged and the dialog is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.e(ParentAwareDialogFragment.class.getSimpleName(), "Trying to commit after saving state", e);
        }
    }

    private String parentClass;

    private int parentId;

    private String parentTag;
}
