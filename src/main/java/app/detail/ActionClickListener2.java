/*
 * Forwards a click on a view to InstancesController.InstanceAdapter.selectInstance, together with
 * the adapter and the AppInstance captured at construction.
 */
package app.detail;

import android.view.View;

import com.prilatix.preferences.AppInstance;

public final class ActionClickListener2 implements View.OnClickListener {

    public ActionClickListener2(InstancesController.InstanceAdapter instanceAdapter, AppInstance info) {
        this.holder = instanceAdapter;
        this.preference = info;
    }

    public final InstancesController.InstanceAdapter holder;

    public final AppInstance preference;

    @Override
    public void onClick(View v) {
        InstancesController.InstanceAdapter.selectInstance(this.holder, this.preference);
    }

}
