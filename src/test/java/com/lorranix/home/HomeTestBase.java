package com.lorranix.home;

import androidx.fragment.app.Fragment;

import com.lorranix.AppTestBase;
import com.lorranix.R;
import com.lorranix.module.adapter.ViewPagerHomeRecommendAdapter;
import com.lorranix.module.fragment.news.HomeBaseFragment;

/** Starts the app; helpers to open the Home tab and its channel pages. */
public abstract class HomeTestBase extends AppTestBase {

    HomeBaseFragment home() throws InterruptedException {
        HomeBaseFragment home = openTab(0, R.string.app_home);
        await(() -> home.viewPager != null && home.viewPager.getAdapter() != null);
        return home;
    }

    /** Selects a channel page and returns its fragment once its view exists. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(HomeBaseFragment home, int position) throws InterruptedException {
        home.viewPager.setCurrentItem(position);
        ViewPagerHomeRecommendAdapter adapter = (ViewPagerHomeRecommendAdapter) home.viewPager.getAdapter();
        await(() -> adapter.fragments[position] != null && adapter.fragments[position].getView() != null);
        return (F) adapter.fragments[position];
    }
}
