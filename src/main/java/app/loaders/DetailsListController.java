/*
 * A list controller whose view is a DetailsListFragment and whose data holder is a
 * DetailsListLoaderData. The base list items come from BaseListController. On top of them, the
 * count, title and subtitle come from the subclass methods for both defaults and loaded results.
 */
package app.loaders;

import android.view.ViewGroup;

import app.ui.controllers.DetailsListFragment;

import com.prilatix.ui.load.DetailsListLoaderData;

import java.io.Serializable;

public abstract class DetailsListController<D extends Serializable> extends BaseListController<DetailsListLoaderData, D, DetailsListFragment> {

    @Override
    protected final DetailsListLoaderData createData() {
        return new DetailsListLoaderData();
    }

    @Override
    protected final DetailsListFragment createView() {
        final DetailsListFragment view = new DetailsListFragment();
        return view;
    }

    /**
     * These three methods receive null for defaults, and whatever result arrives with an error, so
     * they must accept null.
     */
    public abstract int getIconResource(D result);

    public abstract String getSubtitle(D result);

    public abstract String buildFooterText(D result);

    @Override
    protected final void fillDefaults(DetailsListLoaderData data) {
        super.fillDefaults(data);
        // Pairing to keep: count comes from getIconResource, title from buildFooterText and
        // subtitle from getSubtitle.
        data.setCount(getIconResource(null));
        data.setTitle(buildFooterText(null));
        data.setSubtitle(getSubtitle(null));
    }

    @Override
    protected final void fillData(DetailsListLoaderData data, D result, String error) {
        // The header fields are filled even when an error was set, using the same result value.
        super.fillData(data, result, error);
        data.setCount(getIconResource(result));
        data.setTitle(buildFooterText(result));
        data.setSubtitle(getSubtitle(result));
    }

    // makes the icon square with the size of the given dimension resource
    protected final void setListHeight(int lmiIconHeight) {
        // Requires an attached context and an inflated icon view. The dimension resource is
        // converted to whole pixels and used for both sides.
        final ViewGroup.LayoutParams layoutParams = view.getIconView().getLayoutParams();
        final int imageHeight = getContext().getResources().getDimensionPixelOffset(lmiIconHeight);
        layoutParams.height = layoutParams.width = imageHeight;
    }


}
