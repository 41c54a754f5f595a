/*
 * Supplies one SearchFragment per theme label to a ViewPager, caching each created fragment in an
 * array that setData resizes to the label count. setData must run before the pager asks for pages;
 * it swaps the list, resets the cache, attaches or refreshes this adapter and sets the offscreen
 * limit to the page count so every page stays loaded.
 */
package com.lorranix.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorranix.module.fragment.SearchFragment;
import com.lorranix.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerSearchAdapter extends FragmentStatePagerAdapter {

    public Fragment[] fragments;
    public List<ThemeLabel> data = new ArrayList<>();
    public ViewPager viewPager;

    public ViewPagerSearchAdapter(@NonNull FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public List<ThemeLabel> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every page is a SearchFragment built from the label id alone, created once and then
        // served from the cache.
        Fragment fragment = position < fragments.length ? fragments[position] : null;
        if (fragment == null) {
            ThemeLabel item = data.get(position);
            fragment = SearchFragment.newInstance(item.getId());
        }

        fragments[position] = fragment;

        return fragment;
    }

    public void setData(List<ThemeLabel> data) {
        // Passing null leaves the old list in place after it has been cleared, so no pages are
        // shown.
        this.data.clear();
        if (data != null) {
            this.data = data;
        }
        fragments = new Fragment[this.data.size()];
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter( this);
        } else {
            notifyDataSetChanged();
        }

        viewPager.setOffscreenPageLimit(this.data.size());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
