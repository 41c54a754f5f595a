/*
 * Stacks three children in one frame: a web view, a thin progress bar over its top edge, and a
 * hidden empty-state text. Children added later draw on top of earlier ones. showEmpty hides the
 * first two and shows the text, and nothing in this class shows them again.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带顶部加载进度条的 WebView 容器；没有地址可加载时 showEmpty 显示空页提示
 */
public class ProgressWebView extends FrameLayout {

    public LollipopFixedWebView webView;
    // 由页面的 WebChromeClient 根据加载进度更新
    public ProgressBar progressBar;
    public TextView emptyView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new LollipopFixedWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The horizontal style gives a determinate bar. With max 100, a page load percentage can
        // be set on it directly.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3 dp converted to px, for example 9 px at density 3.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));

        emptyView = new TextView(context);
        emptyView.setText("暂无内容");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LollipopFixedWebView getWebView() {
        return webView;
    }

    public void showEmpty() {
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
