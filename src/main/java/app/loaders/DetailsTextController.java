/*
 * A controller whose view is a DetailsTextFragment and whose data holder is a
 * DetailsTextContentLoaderData. Four subclass methods fill the text size, footer, body and
 * heading, both for defaults and for loaded results.
 */
package app.loaders;

import app.ui.controllers.DetailsTextFragment;

import com.prilatix.ui.load.DetailsTextContentLoaderData;

import java.io.Serializable;

public abstract class DetailsTextController<D extends Serializable> extends BaseController<DetailsTextContentLoaderData, D, DetailsTextFragment> {

    @Override
    protected final DetailsTextFragment createView() {
        return new DetailsTextFragment();
    }

    /**
     * Each builder is called with null for defaults, and the non-heading builders also get null
     * after a failed load.
     */
    public abstract String buildText(D result);

    public abstract int buildIconRes(D result);

    public abstract String buildSubtitle(D result);

    public abstract String buildFooter(D result);

    @Override
    protected DetailsTextContentLoaderData createData() {
        return new DetailsTextContentLoaderData();
    }

    @Override
    protected final void fillDefaults(DetailsTextContentLoaderData data) {
        data.setTextSize(buildIconRes(null));
        data.setFooter(buildFooter(null));
        data.setBody(buildSubtitle(null));
        data.setHeading(buildText(null));
    }

    @Override
    protected final void fillData(DetailsTextContentLoaderData data, D mResult, String errorMessage) {
        data.setTextSize(buildIconRes(mResult));
        data.setFooter(buildFooter(mResult));
        data.setBody(buildSubtitle(mResult));

        // Without a result, the heading shows the error message instead of buildText; the other
        // fields are still built from null.
        if (mResult == null) {
            data.setHeading(errorMessage);
        } else {
            data.setHeading(buildText(mResult));
        }
    }
}
