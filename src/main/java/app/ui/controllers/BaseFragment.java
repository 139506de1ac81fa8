/*
 * Lays out a two-step template for one piece of a screen: subclasses inflate views in buildView
 * and wire them to a controller in bindData, while the pause, resume, saved-state and action hooks
 * do nothing unless overridden.
 */
package app.ui.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lock.ControllerFragment;
import app.loaders.BaseController;

public abstract class BaseFragment<D extends BaseController<?, ?, ?>>
{
    public final View inflateAndBind(ControllerFragment h, LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState, D data)
    {
        View view = buildView(h, inflater, container, savedInstanceState);
        // Binding runs after building, so bindData can use any field that buildView set.
        bindData(view, h, data);
        return view;
    }

    public void onPause(boolean notifyState)
    {
    }

    public void onResume()
    {
    }

    public void onLoadState(Bundle savedInstanceState)
    {
    }

    public boolean handleAction()
    {
        return false;
    }

    protected abstract View buildView(ControllerFragment h, LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState);

    protected abstract void bindData(View view, ControllerFragment h, D data);
}
