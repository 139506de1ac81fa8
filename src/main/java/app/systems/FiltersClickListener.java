package app.systems;

import android.view.View;

import app.filters.FiltersFragment;
import kn.j_2;

/**
 * Shows FiltersFragment in SystemsFragment's child fragment manager, so the dialog lives and goes
 * with that fragment.
 */
public final class FiltersClickListener implements View.OnClickListener {
    public final SystemsFragment fragment;

    public FiltersClickListener(SystemsFragment systemsFragment) {
        this.fragment = systemsFragment;
    }

    @Override
    public final void onClick(View view) {
        j_2<Object>[] properties = SystemsFragment.$$delegatedProperties;
        SystemsFragment systemsFragment = this.fragment;
        new FiltersFragment().show(systemsFragment.getChildFragmentManager(), "FiltersFragment");
    }
}
