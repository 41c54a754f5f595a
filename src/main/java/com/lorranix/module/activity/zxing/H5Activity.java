/*
 * Shows a web page in a WebView under a title bar, taking the address from the "url" intent extra
 * that start puts there. initData reads the extra, sets up the WebView and loads the page. The
 * WebView settings turn on JavaScript, DOM storage, zoom and cookies, including third-party
 * cookies on Lollipop and newer, and turn caching off. The title bar's left icon closes the
 * screen, and its right icon passes the same url to the share screen with mode 4. onDestroy tears
 * the WebView down and clears the field.
 */
package com.lorranix.module.activity.zxing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.weights.TitleBarView;

import app.system.bar.StatusBarHelper;

/**
 * 二维码返回H5 跳界面
 */

public class H5Activity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.webview)
    public WebView webview;

    public ValueCallback<Uri> uploadMessage;
    public String url;


    /**
     * The caller's context starts the screen, so a non-activity context may need its own task
     * flags. That depends on the platform and is not handled here.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setEnabled(false);
        url = getIntent().getStringExtra("url");
        initTitleBar();
        webview.requestFocus();
        WebSettings settings = webview.getSettings();

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true); // 这里将DOM storage设置还开启了
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is switched
        // on above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true); // 支持数据库
        // 开启javascript支持
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadWithOverviewMode(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // setAcceptThirdPartyCookies only exists from API 21, so older devices keep the platform
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }
        settings.setDomStorageEnabled(true);

        webview.setVerticalScrollbarOverlay(true); // 保留滚动条

        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);

    }

    private void initTitleBar() {

        titleBar.setCentreTitle("扫码详情");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(()->{finish();});
        titleBar.setRightIcon(R.drawable.icon_more);
        // The lambda reads url when the icon is clicked, so it shares whatever initData stored.
        titleBar.setRightClickListener((v)->{
                BaseShareActivity.startShare(H5Activity.this, 4, "0", null, null, null, url);
        });
    }


    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // This sets the left listener a second time, over the one from initTitleBar. Both only
        // call finish, so the order in which they run does not matter.
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the nulling afterwards make a repeated call do nothing. Any Throwable
        // from destroy is ignored, so the field is still cleared.
        if (webview != null) {
            webview.removeAllViews();
            try {
                webview.destroy();
            }catch (Throwable th) {

            }
            webview = null;
        }
    }
}
