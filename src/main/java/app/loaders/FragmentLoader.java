/*
 * A DataLoader that delegates to its owning BaseController. It runs the owner's loadInBackground
 * and stores each non-null result in PcMonitorApp under the owner's loader id, where onResume,
 * computeRefreshDelay and checkStale use it. It builds holders through the owner's createData and
 * fillData, and delivers them to onDataLoaded with force set to false.
 */
package app.loaders;

import data.DataLoader;
import app.remote.ComputerMonitorClient;

import com.prilatix.PcMonitorApp;
import com.prilatix.ui.activity.BaseActivity;
import com.prilatix.ui.load.LoaderData;

import java.io.Serializable;

final class FragmentLoader extends DataLoader<LoaderData, Serializable> {
    final BaseController owner;

    FragmentLoader(BaseController owner, BaseActivity activity, int loaderId, String loaderKey) {
        super(activity, loaderId, loaderKey);
        this.owner = owner;
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        // A null result is not stored, so an older cached result stays available.
        Serializable result = (Serializable) owner.loadInBackground(client);
        // a good result is kept under the loader id, so that the screen opened again shows it
        if (result != null)
            PcMonitorApp.putNotificationData(owner.getLoaderId(), result);
        return result;
    }

    @Override
    protected final LoaderData createDefaultData() {
        return owner.createDefaultData();
    }

    @Override
    protected final LoaderData createResult(Serializable data, String errorMessage) {
        BaseController controller = owner;
        LoaderData result = controller.createData();
        // If the fragment was removed in the meantime, an empty holder from createData is returned
        // unfilled.
        if (controller.fragment.isAdded())
            controller.fillData(result, data, errorMessage);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void deliverResult(LoaderData data) {
        // post the result back to the fragment context
        owner.onDataLoaded(holder(data), false);
    }
}
