/*
 * Callback for each filled data holder, called from BaseController.onDataLoaded.
 */
package app.loaders;

import com.prilatix.ui.load.LoaderData;

public interface LoadListener<D> {
    void onLoaded(LoaderData data);
}
