/*
 * Click handler that creates a new FiltersFragment on each click and shows it on the
 * SystemsFragment's child fragment manager under the tag "FiltersFragment".
 */
package app.systems;

import android.view.View;

import app.filters.FiltersFragment;

public final class FiltersClickListener implements View.OnClickListener {
    public final SystemsFragment fragment;

    public FiltersClickListener(SystemsFragment systemsFragment) {
        this.fragment = systemsFragment;
    }

    @Override
    public final void onClick(View view) {
        SystemsFragment systemsFragment = this.fragment;
        new FiltersFragment().show(systemsFragment.getChildFragmentManager(), "FiltersFragment");
    }
}
