/*
 * Supplies one fragment per theme label to a ViewPager, choosing the fragment class by the label's
 * title and caching each created fragment in an array sized by setData. setData must run before
 * the pager asks for pages: it replaces the label list, resets the cache, attaches this adapter to
 * the pager on first use or notifies it afterwards, and raises the offscreen limit to the page
 * count so every page stays loaded.
 */
package com.lorranix.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorranix.module.fragment.friend.FriendNewsFragment;
import com.lorranix.module.fragment.friend.FriendRecommendFragment;
import com.lorranix.module.model.XCThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFriendRecommendAdapter extends FragmentStatePagerAdapter {

    public Fragment[] fragments;
    public List<XCThemeLabel> data = new ArrayList<>();
    public ViewPager viewPager;

    public ViewPagerFriendRecommendAdapter(@NonNull FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public List<XCThemeLabel> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused; otherwise the title "热帖" yields a FriendRecommendFragment
        // and any other title a FriendNewsFragment built from the label's id and title.
        Fragment fragment = position < fragments.length ? fragments[position] : null;
        if (fragment == null) {
            XCThemeLabel item = data.get(position);
            if (TextUtils.equals("热帖", item.getTitle())) {
                fragment = FriendRecommendFragment.newInstance();
            } else {
                fragment = FriendNewsFragment.newInstance(item.getId(), item.getTitle());
            }
        }

        fragments[position] = fragment;

        return fragment;
    }

    public void setData(List<XCThemeLabel> data) {
        // Passing null leaves the old list in place after it has been cleared, so the pager shows
        // no pages.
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
