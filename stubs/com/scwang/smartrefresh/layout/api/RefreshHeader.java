// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project from its callers.
package com.scwang.smartrefresh.layout.api;

/** Marker for the pull-down header passed to header-moving callbacks (null in this stand-in). */
public interface RefreshHeader {
}
