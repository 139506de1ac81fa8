/*
 * A controller whose view is a PictureZoomController and whose data holder is a PictureLoaderData.
 * It fills image bytes from a result and copies any error message.
 */
package app.loaders;

import app.ui.controllers.PictureZoomController;

import com.prilatix.ui.load.PictureLoaderData;

import java.io.Serializable;

public abstract class PictureController<D extends Serializable> extends BaseController<PictureLoaderData, D, PictureZoomController> {

	@Override
	protected final PictureLoaderData createData() {
        return new PictureLoaderData();
    }
	
	@Override
	protected final PictureZoomController createView() {
        return new PictureZoomController();
    }

    protected abstract String getPlaceholder();

    @Override
	protected final void fillDefaults(PictureLoaderData data2) {
        // Before anything loads, the placeholder text is shown through the error field.
        data2.setError(getPlaceholder());
    }

    protected abstract byte[] buildImage(D result);

    @Override
    protected final void fillData(PictureLoaderData data, D result, String errorMessage) {
        // buildImage is only called for a non-null result. The error is copied every time, so a
        // successful load resets it to the delivered message.
        data.setPictureData(result != null ? buildImage(result) : null);
        data.setError(errorMessage);
    }
}
