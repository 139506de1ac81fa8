/*
 * Pager adapter backed by a caller-supplied fragment list. instantiateItem writes back the
 * fragment the superclass actually returns, which may be one restored from saved state, so the
 * list keeps pointing at the live fragments.
 */
package com.prilatix.ui.widgets;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {
	private List fragments;
	
	public PagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		// The list must support set, since it is modified in place.
		fragments.set(position, (Fragment)item);
		
		return item;
	}
    
    @Override
    public int getCount() {
        return fragments.size();
    }
}
