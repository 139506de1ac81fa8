/*
 * Click handler that creates a new SortOptionsBottomSheet on each click and shows it on the
 * SystemsFragment's child fragment manager under the tag "SystemsSortBottomSheetFragment".
 */
package app.systems;

import android.view.View;

import app.filters.SortOptionsBottomSheet;

public final class SortClickListener implements View.OnClickListener {
    public final SystemsFragment fragment;

    public SortClickListener(SystemsFragment systemsFragment) {
        this.fragment = systemsFragment;
    }

    @Override
    public final void onClick(View view) {
        SystemsFragment systemsFragment = this.fragment;
        new SortOptionsBottomSheet().show(systemsFragment.getChildFragmentManager(), "SystemsSortBottomSheetFragment");
    }
}
