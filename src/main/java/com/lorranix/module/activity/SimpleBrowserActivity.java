/*
 * Hosts a web page in a ProgressWebView and connects it to the app. The launch and createIntent
 * methods pack a title, url, share data and a jump type into an Intent. loadIntentExtras reads
 * them back in initData and onNewIntent, and initView or onNewIntent then loads the url, with PDFs
 * going through a bundled pdf.html asset. The jump type picks the title bar's right button, and
 * the WebViewClient rewrites the shared url field on each page, so the share buttons and the user
 * and token bridge methods follow the current page. CustomWebChromeClient handles progress,
 * titles, fullscreen video and file choosers, and onActivityResult completes the pending chooser
 * callbacks.
 */
package com.lorranix.module.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.model.JsonStrBean;
import com.lorranix.module.model.JsonTokenBean;
import com.lorranix.weights.LollipopFixedWebView;
import com.lorranix.weights.ProgressWebView;
import com.lorranix.weights.TitleBarView;

import com.google.gson.Gson;
import app.glide.IntentExtras;
import app.core.common.event.LoginSuccessEvent;
import app.util.PackageInfoUtils;
import app.util.PictureHelper;
import app.util.ScanResultUtils;
import app.util.SplashPrefs;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import app.web.WebViewHelper;
import app.system.bar.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleBrowserActivity extends BaseActivity {
    /**
     * Values for the jumpType extra. SHARE puts a share button in the title bar and REFRESH puts a
     * reload button there. NEWS picks between share and reload by whether the url contains
     * news.php. PDF loads the url through the bundled pdf.html viewer and turns on zoom, and
     * OFFICE only turns on zoom. DEFAULT sets no right button, and so does any other value.
     */
    public static final int JUMP_TYPE_DEFAULT = 0;
    public static final int JUMP_TYPE_SHARE = 1;
    public static final int JUMP_TYPE_REFRESH = 2;
    public static final int JUMP_TYPE_NEWS = 3;
    public static final int JUMP_TYPE_PDF = 4;
    public static final int JUMP_TYPE_OFFICE = 5;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.rl_web)
    public RelativeLayout rlWeb;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    @BindView(R.id.view_header_bg)
    public View viewHeaderBg;
    /**
     * Current page address. It starts from the Intent, then onPageStarted and onPageFinished
     * overwrite it, so after navigation it no longer equals the launch url. The share buttons,
     * kxcGetUserInfo, kxcGetUserToken and the login event all read this field.
     */
    public String url;
    public String title;
    public String shareUrl;
    public String shareContent;
    public int jumpType;
    /**
     * Pending upload callbacks. filePathCallback comes from the openFileChooser overloads and
     * filePathCallbacks from onShowFileChooser. onActivityResult answers each one and sets it back
     * to null, so each is answered at most once.
     */
    public ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Cleared and refilled from the picker result on each CHOOSE_REQUEST. Only its size is checked
     * before the first item's path is handed to the page.
     */
    public List<File> selectedFiles = new ArrayList<>();
    public CustomWebChromeClient chromeClient;
    /**
     * Non-null only while a fullscreen video view is attached to flVideo. goBack2 and
     * onShowCustomView test it to tell whether fullscreen is active.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_browser;
    }

    @Override
    public void initView() {
        WebView webView = progressWebView.getWebView();
        adjustStatusBar();
        setupWebView(progressWebView);
        // Relies on url and jumpType already being filled by loadIntentExtras in initData. A
        // missing or empty url shows the empty view and nothing loads.
        if (TextUtils.isEmpty(url)) {
            progressWebView.showEmpty();
        } else {
            if (jumpType == JUMP_TYPE_PDF) {
                webView.loadUrl("file:///android_asset/pdf.html?" + url);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        loadIntentExtras(getIntent());
        setupTitleBar();
    }

    @Override
    public void initListener() {
    }

    /**
     * Copies the launch extras into the fields. A missing string extra becomes null, and a missing
     * jumpType becomes JUMP_TYPE_DEFAULT.
     */
    private void loadIntentExtras(final Intent intent) {
        if (null != intent) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            shareUrl = intent.getStringExtra("shareUrl");
            shareContent = intent.getStringExtra("shareContent");
            jumpType = intent.getIntExtra("jumpType", JUMP_TYPE_DEFAULT);
        }
    }

    /**
     * The back icon always goes through goBack2 and the close button always finishes. The right
     * button depends on jumpType, and for DEFAULT or an unknown type this method sets no right
     * button at all.
     */
    private void setupTitleBar() {
        titleBar.setCentreTitle(!TextUtils.isEmpty(title) ? title : "");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> goBack2());
        titleBar.setLeftCloseClickListener(() -> finish());
        if (jumpType == JUMP_TYPE_SHARE) {
            // The shared link is shareUrl when one was given. Otherwise it is the current url
            // passed through StringUtils.stripToken.
            titleBar.setRightClickListener(v -> BaseShareActivity.startShare(SimpleBrowserActivity.this, 4, "0", title, shareContent, null, !TextUtils.isEmpty(shareUrl) ? shareUrl : StringUtils.stripToken(url)));
            titleBar.setRightIcon(R.drawable.icon_more);
        } else if (jumpType == JUMP_TYPE_REFRESH) {
            titleBar.setRightClickListener(v -> {
                if (progressWebView != null && progressWebView.getWebView() != null) {
                    progressWebView.getWebView().reload();
                }
            });
            titleBar.setRightIcon(R.drawable.icon_refresh);
        } else if (jumpType == JUMP_TYPE_NEWS) {
            // NEWS decides from the url at setup time: a news.php address gets the share button
            // and anything else gets reload. onPageFinished can later switch to share when a
            // news.php page loads. This branch shares url as it is, without stripToken.
            if (!TextUtils.isEmpty(url) && url.contains("news.php")) {
                titleBar.setRightClickListener(v -> BaseShareActivity.startShare(SimpleBrowserActivity.this, 4, "0", title, shareContent, null, !TextUtils.isEmpty(shareUrl) ? shareUrl : url));
                titleBar.setRightIcon(R.drawable.icon_more);
            } else {
                titleBar.setRightClickListener(v -> {
                    if (progressWebView != null && progressWebView.getWebView() != null) {
                        progressWebView.getWebView().reload();
                    }
                });
                titleBar.setRightIcon(R.drawable.icon_refresh);
            }
        }
    }

    /**
     * Back handling in priority order: first leave fullscreen video, then step back in web
     * history, and close the activity only when neither applies. Both the title bar back icon and
     * the hardware back key come here.
     */
    private void goBack2() {
        if (customView != null) {
            exitCustomView();
        } else {
            if (progressWebView != null && progressWebView.getWebView() != null && progressWebView.getWebView().canGoBack()) {
                progressWebView.getWebView().goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Opens the media gallery through PictureHelper. The picked media are handled in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST, where the pending file callback is
     * answered.
     */
    private void setStatusBarLight() {
        PictureHelper.openMediaGallery(this, true);
    }

    /**
     * Configures the WebView before any load: settings, cookies, the chrome client, the JavaScript
     * bridge and the WebViewClient that tracks the url and routes links. initView calls it before
     * loadUrl, so every setting applies to the first page. onNewIntent does not call it again.
     */
    @SuppressLint("JavascriptInterface")
    public void setupWebView(ProgressWebView customWebView) {
        LollipopFixedWebView webView = customWebView.getWebView();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets pages start media playback without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        //获取默认的UA
        String oldUA = settings.getUserAgentString();
        //更新生成新的UA
        oldUA += " kxcapp";
        //重新设置UA
        settings.setUserAgentString(oldUA);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // 开启DOM storage API功能 网页本地存储api
        // 设置可以加载网络上的图片
        settings.setBlockNetworkImage(false);
        // 设置WebView支持弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on for the "android" bridge and for the kxcGetUserTokeniOS call that
        // is evaluated after login.
        settings.setJavaScriptEnabled(true);
        //设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        //开启地理定位
        settings.setGeolocationEnabled(true);
        // A fixed 100 percent text zoom keeps page text from scaling with the system font size.
        settings.setTextZoom(100);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //是否使用缩放功能
        settings.setSupportZoom(false);
        //开启缓存机制
        settings.setAppCacheEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //开启三方cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, third-party cookies are switched on per WebView rather than only
            // through the global setting.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        //自带滚动条滚动条
        webView.setVerticalScrollbarOverlay(true);
        //打开pdf，需要做相应的处理
        if (jumpType == JUMP_TYPE_PDF || jumpType == JUMP_TYPE_OFFICE) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // Kept in a field so that exitCustomView can call onHideCustomView directly.
        chromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.android.
        // Those methods run on a WebView background thread, not the UI thread, which is why
        // kxcActionHideTitleBar posts its view changes with runOnUiThread.
        webView.addJavascriptInterface(SimpleBrowserActivity.this, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bridge reads this address to decide whether the page may have the token.
                SimpleBrowserActivity.this.url = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set again when loading finishes, since redirects can end on a different address
                // than the one that started.
                SimpleBrowserActivity.this.url = url;
                // The close button shows only when there is history to step back through. Without
                // history, the back icon already closes the screen.
                if (webView.canGoBack()) {
                    titleBar.setLeftCloseVisible(true);
                } else {
                    titleBar.setLeftCloseVisible(false);
                }
                // For REFRESH and NEWS, reaching a news.php page replaces the reload button with a
                // share button. Nothing switches it back on later pages.
                if ((jumpType == JUMP_TYPE_REFRESH || jumpType == JUMP_TYPE_NEWS) && !TextUtils.isEmpty(SimpleBrowserActivity.this.url) && SimpleBrowserActivity.this.url.contains("news.php")) {
                    titleBar.setRightClickListener(v -> BaseShareActivity.startShare(SimpleBrowserActivity.this, 4, "0", title, shareContent, null, !TextUtils.isEmpty(shareUrl) ? shareUrl : SimpleBrowserActivity.this.url));
                    titleBar.setRightIcon(R.drawable.icon_more);
                }
            }

            // Returning false lets the WebView load the address itself, and returning true means
            // the address was handled here. Only http and https pages that are not documents
            // return false; every other address is consumed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses meant for another app show a toast and are not loaded.
                if (url.contains("pkgname=net.xinhuamm.mainclient") || url.contains("ccnews://appclient/")) {
                    ToastUtils2.show("请去此应用打开浏览");
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    //http和https开头不拦截
                    if (url.endsWith(".pdf")) {
                        // A .pdf link opens a new SimpleBrowserActivity of type PDF instead of
                        // loading in place. Only the end of the string is tested, so a .pdf link
                        // followed by a query string loads normally.
                        launch(SimpleBrowserActivity.this, "", url, SimpleBrowserActivity.JUMP_TYPE_PDF);
                        return true;
                    } else if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".ppt") || url.endsWith(".pptx")) {
                        // Office documents open in a new browser activity that shows an online
                        // viewer page. The document address is URL-encoded into the viewer's src
                        // parameter.
                        launch(SimpleBrowserActivity.this, "", "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url), SimpleBrowserActivity.JUMP_TYPE_OFFICE);
                        return true;
                    }
                    return false;
                } else {
                    // 如果是其他,直接做拦截
                    try {
                        // 以下固定写法
                        final Intent intent = new Intent();
                        // Any other scheme goes to the system as an ACTION_VIEW intent in a new
                        // task. If startActivity throws, for example because no app handles the
                        // scheme, the exception is dropped and the page stays where it was.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        });
    }

    /**
     * 隐藏标题栏
     *
     * @param hideTitleBarStr 0显示，1不显示
     */
    @JavascriptInterface
    public void kxcActionHideTitleBar(String hideTitleBarStr) {
        // The argument is JSON parsed into JsonStrBean, and an empty argument does nothing. The
        // view changes run inside runOnUiThread because this method is called on the bridge
        // thread.
        if (!TextUtils.isEmpty(hideTitleBarStr)) {
            Gson jsonParser = new Gson();
            JsonStrBean jsonStrBean = jsonParser.fromJson(hideTitleBarStr, JsonStrBean.class);
            runOnUiThread(() -> {
                // A hideTitleBar of 0 shows the bar and header background. Within that,
                // hideTitleBarIcon 0 gives a reload button, 1 gives a share button, and any other
                // value hides the right image. Any other hideTitleBar value hides both the bar and
                // the header background.
                if (jsonStrBean.getHideTitleBar() == 0) {
                    viewHeaderBg.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    if (jsonStrBean.getHideTitleBarIcon() == 0) {
                        titleBar.setRightClickListener(v -> {
                            if (progressWebView != null && progressWebView.getWebView() != null) {
                                progressWebView.getWebView().reload();
                            }
                        });
                        titleBar.setRightIcon(R.drawable.icon_refresh);
                    } else if (jsonStrBean.getHideTitleBarIcon() == 1) {
                        titleBar.setRightClickListener(v -> BaseShareActivity.startShare(SimpleBrowserActivity.this, 4, "0", title, shareContent, null, !TextUtils.isEmpty(shareUrl) ? shareUrl : StringUtils.stripToken(url)));
                        titleBar.setRightIcon(R.drawable.icon_more);
                    } else {
                        titleBar.getRightImg().setVisibility(View.GONE);
                    }
                } else {
                    viewHeaderBg.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 跳转到分享页
     */
    @JavascriptInterface
    public void kxcShareAction(String shareData) {
        // Parses the page's JSON into a title, description, image url and link, and opens the
        // share screen with them. An empty argument does nothing.
        if (!TextUtils.isEmpty(shareData)) {
            Gson jsonParser = new Gson();
            JsonStrBean jsonStrBean = jsonParser.fromJson(shareData, JsonStrBean.class);
            BaseShareActivity.startShare(SimpleBrowserActivity.this, 4, "0", jsonStrBean.getTitle(), jsonStrBean.getDesc(), jsonStrBean.getImgUrl(), jsonStrBean.getLink());
        }
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String kxcGetUserInfo() {
        // Returns a JSON object with userId, avatar, nickName and authSign. When the user isn't
        // logged in, or the current url fails isOwnHost, the three strings are empty and authSign
        // is -1, so the page always gets the same four fields.
        Map<String, Object> map = new HashMap<>();
        // Only the app's own pages get the user; other sites get the logged-out answer.
        boolean shown = UserSession.isLoggedIn() && StringUtils.isOwnHost(url);
        map.put("userId", shown ? UserSession.currentUser.getUserId() : "");
        map.put("avatar", shown ? UserSession.currentUser.getAvatar() : "");
        map.put("nickName", shown ? UserSession.currentUser.getNickName() : "");
        map.put("authSign", shown ? UserSession.currentUser.getAuthSign() : -1);
        return new Gson().toJson(map);
    }

    /**
     * 获取版本信息
     */
    @JavascriptInterface
    public String kxcGetVersionInfo() {
        // Returns the package's version name and the isNewestVersion flag from SplashPrefs as a
        // JSON object string.
        Map<String, Object> map = new HashMap<>();
        map.put("versionName", PackageInfoUtils.getVersionName(getApplicationContext()));
        map.put("isNewestVersion", SplashPrefs.isLatestVersion());
        return new Gson().toJson(map);
    }

    /**
     * 获取用户 token
     */
    @JavascriptInterface
    public String kxcGetUserToken() {
        Map<String, Object> map = new HashMap<>();
        // The token is empty unless the user is logged in and the current url passes isOwnHost.
        // Because url follows navigation, a page reached by link from an app page is judged by its
        // own address. The result is a JSON object with one token field.
        String token = !UserSession.isLoggedIn() || !StringUtils.isOwnHost(url) ? "" : UserSession.currentUser.getToken();
        map.put("token", token);
        return new Gson().toJson(map);
    }

    /**
     * 获取设备信息
     */
    @JavascriptInterface
    public String kxcGetDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneType", "Android");
        return new Gson().toJson(map);
    }

    /**
     * 关闭当前H5页面
     */
    @JavascriptInterface
    public void kxcH5Close() {
        finish();
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public void kxcShowLoginView() {
        // Opens the login screen. A LoginSuccessEvent, when delivered, is what pushes the token
        // back into the page through onEventMainThread.
        LoginXCActivity.start(this);
    }

    /**
     * 扫码输入内容
     */
    @JavascriptInterface
    public void kxcScanInputValue(String inputValue) {
        // Starts the scanner for a result and passes along the value from the page's JSON. The
        // scan result comes back to onActivityResult.
        if (!TextUtils.isEmpty(inputValue)) {
            Gson jsonParser = new Gson();
            JsonStrBean jsonStrBean = jsonParser.fromJson(inputValue, JsonStrBean.class);
            ZxingActivity.startForResultWithValue(SimpleBrowserActivity.this, jsonStrBean.getKxcInputValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessEvent event) {
        // Runs on the main thread. It acts only on a successful login with a non-empty token while
        // the current page passes isOwnHost. It then calls the page's kxcGetUserTokeniOS function
        // with the token JSON wrapped in single quotes, posted to the WebView's queue.
        if (event != null && event.isSuccess() && !TextUtils.isEmpty(event.getToken()) && StringUtils.isOwnHost(url)) {
            JsonTokenBean jsonTokenBean = new JsonTokenBean(event.getToken());
            Gson jsonParser = new Gson();
            String jsonToken = jsonParser.toJson(jsonTokenBean);
            progressWebView.getWebView().post(() -> progressWebView.getWebView().evaluateJavascript("kxcGetUserTokeniOS('" + jsonToken + "')", null));
        }
    }

    /**
     * An inner class, so it can reach the activity's views and the shared callback and fullscreen
     * fields. The single instance is kept in chromeClient.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows the bar again if it was hidden and sets
            // the value, so a page finishing at 100 followed by a new load at 10 shows the bar at
            // 10.
            if (newProgress == 100) {
                progressWebView.progressBar.setVisibility(View.GONE);
            } else {
                if (progressWebView.progressBar.getVisibility() == View.GONE) {
                    progressWebView.progressBar.setVisibility(View.VISIBLE);
                }
                progressWebView.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The permission decision for this origin is passed to WebViewHelper along with the
            // callback.
            WebViewHelper.promptGeolocation(SimpleBrowserActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
                SimpleBrowserActivity.this.title = title;
                titleBar.setCentreTitle(title);
            }
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The orientation switch and hiding the page happen before the duplicate check. A
            // second fullscreen request while one is showing therefore still leaves landscape and
            // a hidden page, and the new view is declined through its own callback.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlWeb.setVisibility(View.INVISIBLE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Both the view and its callback are kept so that onHideCustomView can undo this step.
            flVideo.addView(view);
            customView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            // Returns at once when no fullscreen view is showing, so repeated calls do nothing.
            if (customView == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            // The WebView is told the fullscreen view is gone only after it has been removed and
            // customView cleared.
            customViewCallback.onCustomViewHidden();
            rlWeb.setVisibility(View.VISIBLE);
        }

        /**
         * The openFileChooser overloads are not overrides. Pre-Lollipop WebView calls them by
         * these signatures. Each one stores the single-Uri callback and opens the gallery.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            filePathCallback = valueCallback;
            setStatusBarLight();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            filePathCallback = valueCallback;
            setStatusBarLight();
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true commits to answering filePathCallbacks, which onActivityResult does
            // with one Uri or with null. fileChooserParams is not consulted.
            filePathCallbacks = filePathCallback;
            setStatusBarLight();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            setStatusBarLight();
        }

        //拦截获取视频封面
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Supplies a bundled default poster when the WebView has none. If that throws, the
            // platform's own poster is returned instead.
            try {
                if (null == super.getDefaultVideoPoster()) {
                    Bitmap b = BitmapFactory.decodeResource(
                            getResources(),
                            R.drawable.core_icon_video_default_xc);
                    return b;
                }
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
            return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A VIEW intent is ignored. Any other intent replaces the stored one and repeats the
        // startup steps: read the extras, set up the title bar and load the url. setupWebView is
        // not rerun, so zoom and file settings stay as the first jumpType left them.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            //重新设置传入的Intent为当前的Intent
            setIntent(intent);
            loadIntentExtras(getIntent());
            setupTitleBar();
            if (TextUtils.isEmpty(url)) {
                progressWebView.showEmpty();
            } else {
                if (jumpType == JUMP_TYPE_PDF) {
                    progressWebView.getWebView().loadUrl("file:///android_asset/pdf.html?" + url);
                } else {
                    progressWebView.getWebView().loadUrl(url);
                }
            }
        }
    }

    /**
     * Each launch overload ends in startActivity with an intent from createIntent. Omitted share
     * fields are null, and jumpType defaults to JUMP_TYPE_DEFAULT.
     */
    public static void launch(Context context, String title, String url) {
        launch(context, title, url, null, null, JUMP_TYPE_DEFAULT);
    }

    public static void launch(Context context, String title, String url, int jumpType) {
        launch(context, title, url, null, null, jumpType);
    }

    public static void launch(Context context, String title, String url, String shareUrl, String shareContent, int jumpType) {
        context.startActivity(createIntent(context, title, url, shareUrl, shareContent, jumpType));
    }

    public static void launch(Context context, boolean isMall, String title, String url, int jumpType) {
        launch(context, isMall, title, url, null, null, jumpType);
    }

    public static void launch(Context context, boolean isMall, String title, String url, String shareUrl, String shareContent, int jumpType) {
        context.startActivity(createIntent(context, isMall, title, url, shareUrl, shareContent, jumpType));
    }

    /**
     * An empty shareUrl or shareContent is left out of the intent. loadIntentExtras then reads
     * null, and the share buttons fall back to the url.
     */
    public static Intent createIntent(Context context, String title, String url, String shareUrl, String shareContent, int jumpType) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("shareUrl", shareUrl);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("shareContent", shareContent);
        }
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    /**
     * Same extras as the overload above, plus the isMall boolean.
     */
    public static Intent createIntent(Context context, boolean isMall, String title, String url, String shareUrl, String shareContent, int jumpType) {
        Intent intent = new Intent(context, SimpleBrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isMall", isMall);
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("shareUrl", shareUrl);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("shareContent", shareContent);
        }
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scan branch. A missing SCAN_RESULT returns from the whole method, so the file callbacks
        // below are not touched either.
        if (requestCode == ZxingActivity.REQUEST_SCAN && resultCode == ZxingActivity.RESULT_SCAN_OK) {
            //扫一扫结果
            if (null != data) {
                final String qrScanResult = data.getStringExtra(IntentExtras.SCAN_RESULT);
                final String cameraResultValue = data.getStringExtra("key_value");
                if (qrScanResult == null) {
                    return;
                }
                // ScanResultUtils.handle runs on a new thread, then the launch returns to the UI
                // thread. If a key_value extra is present it is added with appendTokenParam;
                // otherwise appendToken is applied to the scanned address. The new screen uses
                // JUMP_TYPE_REFRESH.
                new Thread(() -> {
                    ScanResultUtils.handle(qrScanResult);
                    this.runOnUiThread(() -> {
                        SimpleBrowserActivity.launch(SimpleBrowserActivity.this, "扫码详情", !TextUtils.isEmpty(cameraResultValue) ? StringUtils.appendTokenParam(qrScanResult, cameraResultValue) : StringUtils.appendToken(qrScanResult), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                    });
                }).start();
            }

        }
        // Any result code other than RESULT_OK, including a scan result whose code differs from
        // it, answers both pending callbacks with null. That lets the page start a new choice
        // after a cancel.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片、视频、音频选择结果回调
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (filePathCallback != null || filePathCallbacks != null) {
                    selectedFiles.clear();
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getPath();
                        }
                        File file = new File(path);
                        selectedFiles.add(file);
                    }
                    if(selectedFiles.size()>0) {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(Uri.parse("file://" + ((!TextUtils.isEmpty(selectList.get(0).getCompressPath())) ? selectList.get(0).getCompressPath() : selectList.get(0).getPath())));
                            filePathCallback = null;
                        }
                        if (filePathCallbacks != null) {
                            filePathCallbacks.onReceiveValue(new Uri[]{Uri.parse("file://" + ((!TextUtils.isEmpty(selectList.get(0).getCompressPath())) ? selectList.get(0).getCompressPath() : selectList.get(0).getPath()))});
                            filePathCallbacks = null;
                        }
                    }
                }
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitCustomView() {
        // Goes through the chrome client so the same cleanup runs as when the WebView ends
        // fullscreen itself, then forces portrait again. With no fullscreen view showing, only the
        // orientation changes.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (progressWebView != null && progressWebView.getWebView() != null) {
            // The WebView is destroyed here and must not be used after this point.
            progressWebView.getWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and goes through goBack2, so it behaves like the title
        // bar back icon. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack2();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
