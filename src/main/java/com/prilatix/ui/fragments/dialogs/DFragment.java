/*
 * Base class for dialog fragments opened from a BaseFragment. It remembers the opener by tag, or
 * by view id plus controller class name, and carries that through saved state. When a dialog ends,
 * dismissAndNotifyParent finds the opener again, passes this dialog to it through attachDialog and
 * then dismisses itself.
 */
package com.prilatix.ui.fragments.dialogs;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prilatix.R;
import com.prilatix.data.controllers.pages.FirstPageFragment;
import com.prilatix.data.controllers.pages.FourthPageFragment;
import com.prilatix.data.controllers.pages.SecondPageFragment;
import com.prilatix.data.controllers.pages.ThirdPageFragment;
import com.prilatix.ui.activity.PcMonitorActivity;
import com.prilatix.ui.fragments.BaseFragment;

/** Base class for a dialog fragment that is launched from a BaseFragment. */
public abstract class DFragment extends DialogFragment
{
    /**
     * Set when the opener has a tag. Otherwise parentId and parentClass identify the opener.
     */
    private String parentTag;
    private int parentId;
    private String parentClass;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // State is restored only on recreation. A fresh instance relies on the values set in
        // showFromFragment.
        if (savedInstanceState != null)
        {
            parentTag = savedInstanceState.getString("PARENT_TAG");
            parentId = savedInstanceState.getInt("PARENT_ID");
            parentClass = savedInstanceState.getString("PARENT_CLASS");
        }
    }

    /**
     * Called by the contained dialog to notify the parent fragment that it has been closed.
     */
    protected final void dismissAndNotifyParent()
    {
        Fragment fragment = null;

        // A tag takes priority over the id and class.
        if (parentTag != null)
        {
            fragment = getFragmentManager().findFragmentByTag(parentTag);
        }
        else if (parentId == R.id.viewpager)
        {
            // The cast assumes the hosting activity is a PcMonitorActivity.
            Object activity = getActivity();
            PcMonitorActivity parentActivity = (PcMonitorActivity)activity;

            // Matches the class name to a page index: First is 0, Second is 1, Third is 2 and
            // Fourth is 3. Any other name leaves fragment null.
            if (FirstPageFragment.class.getCanonicalName().equals(parentClass))
            {
                fragment = parentActivity.getPage(0);
            }
            else if (SecondPageFragment.class.getCanonicalName().equals(parentClass))
            {
                fragment = parentActivity.getPage(1);
            }
            else if (ThirdPageFragment.class.getCanonicalName().equals(parentClass))
            {
                fragment = parentActivity.getPage(2);
            }
            else if (FourthPageFragment.class.getCanonicalName().equals(parentClass))
            {
                fragment = parentActivity.getPage(3);
            }
        }
        else
        {
            // Any id other than the view pager is resolved through findFragmentById.
            fragment = getFragmentManager().findFragmentById(parentId);
        }

        // instanceof is false for null, so if the opener is not found the dialog just dismisses
        // without notifying anyone.
        if (fragment instanceof BaseFragment)
        {
            ((BaseFragment)fragment).attachDialog(this);
        }

        // Called after attachDialog so the opener can read this dialog's state before it is
        // removed.
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Called by the opening fragment to launch the dialog and remember the
     * calling fragment for callbacks.
     */
    public final void showFromFragment(BaseFragment fragment, String tag)
    {
        // show only commits the transaction, so the fields below are set before the dialog is
        // created or saved.
        this.show(fragment.getFragmentManager(), tag);

        parentTag = fragment.getTag();

        // For a tagged opener, parentId and parentClass keep their earlier values, which are 0 and
        // null on a fresh instance.
        if (parentTag == null)
        {
            parentId = fragment.getId();
            parentClass = fragment.getControllerClass().getCanonicalName();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // All three are written even when null; onCreate reads them back.
        outState.putString("PARENT_TAG", parentTag);
        outState.putInt("PARENT_ID", parentId);
        outState.putString("PARENT_CLASS", parentClass);
    }
}
