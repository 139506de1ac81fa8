/*
 * One owner object serves one of two roles, depending on the constructor: a ViewInsetsHelper that
 * applies window insets to a view, or load data reported to a RequestHelper as a load error when
 * the event is delivered. Each role casts owner to its own type, so calling the other role's
 * method throws ClassCastException.
 */
package app.dispatch;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.load.LoadData;
import app.load.LoadInfo;
import app.util.ListenerSet;
import app.util3.ViewInsetsHelper;

import java.io.IOException;

public final class ViewInsetsListener implements ListenerSet.Event, OnApplyWindowInsetsListener {
    public final Object owner;

    public ViewInsetsListener(RequestHelper.Listener dispatcher, LoadInfo second, LoadData owner, IOException third, boolean fourth) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The helper receives the view and insets first, and the same insets object is then
        // returned as the listener's result.
        ViewInsetsHelper.applyInsets((ViewInsetsHelper) owner, view, insets);

        return insets;
    }

    @Override
    public void invoke(Object receiver) {
        // Only the stored load data is reported, and this path needs the constructor that takes
        // LoadData.
        LoadData state = (LoadData) this.owner;

        ((RequestHelper) receiver).onLoadError(state);
    }

    public ViewInsetsListener(ViewInsetsHelper owner) {
        this.owner = owner;
    }
}
