package com.lorranix.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets TabHost run its own framework code, so the tab indicators go into its TabWidget and take clicks. */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {
}
