package com.prilatix.ui.load;

/**
 * A list that tells whether the last load brought new entries, and whether to show that.
 */
public class NewDataListLoaderData extends ListLoaderData {
    private boolean hasNewData;
    private boolean showNewDataIndicator;

    public boolean getHasNewData() {
        return hasNewData;
    }

    public void setHasNewData(boolean hasNewData) {
        this.hasNewData = hasNewData;
    }

    public boolean getShowNewDataIndicator() {
        return showNewDataIndicator;
    }

    public void setShowNewDataIndicator(boolean showNewDataIndicator) {
        this.showNewDataIndicator = showNewDataIndicator;
    }
}
