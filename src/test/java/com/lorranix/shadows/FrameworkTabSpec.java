package com.lorranix.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Lets TabHost.TabSpec run its own framework code (see FrameworkTabHost). */
@Implements(TabHost.TabSpec.class)
public class FrameworkTabSpec {
}
