/*
 * Maps each tab to a Fragment class shown in a separate container. A tab change hides the current
 * fragment and then shows or adds the next one, all in one transaction. setup must run before any
 * addTab, because it supplies the context, FragmentManager and container id used there, and it
 * registers the host as its own tab listener. An outside listener is stored separately and is told
 * only after the fragments have switched.
 */
package com.lorranix.weights;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航的 TabHost：每个标签对应一个 Fragment，切换时隐藏/显示（不销毁），
 * 所以页面通过 onHiddenChanged 得知自己重新可见
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private static final class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        /**
         * Null until the tab is first shown.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo currentTab;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    /**
     * The outside listener is kept here instead of being handed to TabHost, where it would replace
     * this host and stop fragment switching.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // The tab's own content is an empty view: the fragment goes into the container.
        tabSpec.setContent(tag -> new View(context));
        tabs.add(new TabInfo(tabSpec.getTag(), fragmentClass, args));
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        showTab(tabId);
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private void showTab(String tabId) {
        TabInfo next = null;
        // The loop has no break, so if tags repeat, the last matching tab wins.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                next = tab;
            }
        }
        if (next == null || next == currentTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            ft.hide(currentTab.fragment);
        }
        if (next.fragment == null) {
            // The manager is checked first, so a fragment it already holds under this tag, such as
            // one restored after recreation, is reused instead of being added a second time.
            next.fragment = fragmentManager.findFragmentByTag(next.tag);
        }
        if (next.fragment == null) {
            next.fragment = Fragment.instantiate(context, next.fragmentClass.getName(), next.args);
            ft.add(containerId, next.fragment, next.tag);
        } else {
            ft.show(next.fragment);
        }
        currentTab = next;
        // Allowing state loss means a tab change after the activity's state was saved does not
        // throw.
        ft.commitAllowingStateLoss();
    }
}
