/*
 * Describes one bottom tab as a title string resource, an icon resource and the Fragment class to
 * show; all three are final and fixed at construction.
 */
package app.core.ui.model;

import androidx.fragment.app.Fragment;

/**
 * 底部导航的一项：标题、图标和对应的 Fragment
 */
public class TabItem {
    private final int titleRes;
    private final int iconRes;
    /**
     * Stored as a class rather than an instance, so a TabItem never holds a fragment object
     * itself.
     */
    private final Class<? extends Fragment> fragmentClass;

    public TabItem(int titleRes, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }
}
