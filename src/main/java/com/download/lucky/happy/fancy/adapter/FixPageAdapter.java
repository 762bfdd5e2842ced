/*
 * Feeds a ViewPager from a fixed fragment list and a title array. Both are set through setters
 * after construction and must be in place before the pager asks for items. destroyItem is left
 * empty, and instantiateItem returns null if the superclass call throws.
 */
package com.download.lucky.happy.fancy.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FixPageAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    /**
     * Null until setFragments is called; getItem and getCount read it directly, so it must be set
     * before the adapter is attached.
     */
    List<Fragment> mFragments = null;

    public void setTitles(String[] titles) {
        // The titles array must have an entry for every fragment index that getPageTitle is asked
        // for.
        this.titles = titles;
    }

    public FixPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(List<Fragment> mfragments) {
        mFragments = mfragments;
    }

    @Override
    public Fragment getItem(int index) {
        return mFragments.get(index);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    // Fragments are kept instead of being destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        // Any exception from the state adapter is printed and swallowed, and null is returned for
        // that position.
        try {
            fragment= (Fragment)super.instantiateItem(container, position);
        }catch (Exception e){
            e.printStackTrace();
        }
        return fragment ;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a shorter array or a null titles field throws here.
        return titles[position];
    }
}
