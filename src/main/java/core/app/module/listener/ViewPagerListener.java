package core.app.module.listener;

/**
 * Page events of a full-screen pager list (ViewPagerLayoutManager).
 */
public interface ViewPagerListener {

    /** The list first laid out its pages. */
    void onPageLoad();

    /** A page left the screen; isNext is true when the list moved on to the following page. */
    void onPageRelease(boolean isNext, int position);

    /** The list settled on a page; isBottom is true for the last one. */
    void onPageSelected(int position, boolean isBottom);
}
