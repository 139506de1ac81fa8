package app.ui.controllers;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prilatix.ui.activity.LocationActivity;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.MapController;

/**
 * Hosts LocationActivity in-process and uses its window as this fragment's view.
 */
public final class MapFragment extends BaseFragment
{
    LocalActivityManager activityManager;

    @Override
    protected final View buildView(ControllerFragment h, LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState)
    {
        // A rebuilt view starts its own activity, so the one the previous view hosted is destroyed.
        onDestroy();
        // The true flag makes the manager keep only one activity running at a time.
        activityManager = new LocalActivityManager(h.getActivity(), true);
        // The saved state is dispatched before startActivity, so the hosted activity can restore
        // from it.
        activityManager.dispatchCreate(savedInstanceState);

        Intent intent = new Intent(h.getPcMonitorApp(), LocationActivity.class);
        Window window = activityManager.startActivity("map_activity", intent);
        return window.getDecorView();
    }

    @Override
    protected final void bindData(View view, ControllerFragment h, BaseController data)
    {
        ((MapController) data).setLoadListener(new MapLoadHandler(this));
    }

    /**
     * Lifecycle calls are forwarded so the hosted activity pauses, resumes and is destroyed along
     * with this fragment.
     */
    @Override
    public final void onPause(boolean canceling)
    {
        activityManager.dispatchPause(canceling);
    }

    @Override
    public final void onResume()
    {
        activityManager.dispatchResume();
    }

    /**
     * Ends the hosted activity, if a view has started one, when the fragment goes away or its view
     * is rebuilt.
     */
    public final void onDestroy()
    {
        if (activityManager != null)
        {
            activityManager.dispatchDestroy(true);
        }
    }
}
