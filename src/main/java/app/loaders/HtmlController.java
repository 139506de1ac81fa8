/*
 * A controller whose view is an HtmlFragment and whose data holder is an HTMLLoaderData. Defaults
 * and results both go through buildHtml.
 */
package app.loaders;

import app.ui.controllers.HtmlFragment;

import com.prilatix.ui.load.HTMLLoaderData;

import java.io.Serializable;

public abstract class HtmlController<D extends Serializable> extends BaseController<HTMLLoaderData, D, HtmlFragment> {
	
	@Override
	protected final HTMLLoaderData createData() {
		return new HTMLLoaderData();
	}
	
	@Override
	protected final HtmlFragment createView() {
		return new HtmlFragment();
	}

	@Override
	protected final void fillData(HTMLLoaderData model, D data, String errorMessage) {
		// buildHtml is called even when errorMessage is set, so it must accept a null result.
		model.setError(errorMessage);
		model.setHtml(buildHtml(data));
	}

	@Override
	protected final void fillDefaults(HTMLLoaderData data) {
		data.setHtml(buildHtml(null));
	}
	
	protected abstract String buildHtml(D data);
}
