/*
 * Pages through a caller-supplied list of fragments, taking the page count and each page straight
 * from that list.
 */
package pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
   private List<Fragment> fragments;

   public FragmentListPagerAdapter(FragmentManager fm, ArrayList al) {
      super(fm);
      this.fragments = al;
   }

   @Override
   public final int getCount() {
      return fragments.size();
   }

   @Override
   public final Fragment getItem(int pos) {
      return fragments.get(pos);
   }

   @Override
   public final Object instantiateItem(ViewGroup vg, int pos) {
      Object obj = super.instantiateItem(vg, pos);
      // Stores what the base class returned, which may be a fragment restored from saved state, so
      // later getItem calls give the live instance; the caller's list changes in place.
      fragments.set(pos, (Fragment) obj);
      return obj;
   }
}
