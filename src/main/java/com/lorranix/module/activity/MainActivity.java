/*
 * Hosts the app's five bottom tabs (home, service, media, friend, mine) in a fragment tab host and
 * keeps the selected tab index in sync with the tab tags. On creation it builds the tabs and
 * fetches two channel label lists, which it saves for other screens to read. On every resume it
 * first makes sure the user has accepted the agreement dialog. Only after that does it run the
 * version check, and that check ends by asking for notification permission. It also reselects a
 * tab from an incoming intent, opens scanned codes in the in-app browser, and requires a double
 * back press to exit.
 */
package com.lorranix.module.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.activity.zxing.ZxingActivity;
import com.lorranix.module.fragment.MediaBaseFragment;
import com.lorranix.module.fragment.MineBaseFragment;
import com.lorranix.module.fragment.ServiceBaseFragment;
import com.lorranix.module.fragment.friend.FriendBaseFragment;
import com.lorranix.module.fragment.news.HomeBaseFragment;
import com.lorranix.module.model.VersionBean;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.FragmentTabHost;
import com.umeng.message.PushAgent;

import app.glide.IntentExtras;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.dialog.BaseDialog;
import app.dialog.LoadingHelper;
import app.dialog.UpdateDialog;
import app.core.ui.model.TabItem;
import app.util.BitmapSaver;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.util.NotificationPermission;
import app.util.PackageInfoUtils;
import app.util.ScanResultUtils;
import app.util.SplashPrefs;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.system.bar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra key holding a tab index from 0 to 4, in the order the tabs are added in
     * initTabs.
     */
    public static final String tagMain = "tag_main";

    /**
     * Assigned by MainActivity_ViewBinding; initTabs must call setup on it before any tab is
     * added.
     */
    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;
    @BindView(R.id.view_transparent)
    public View viewTransparent;

    /**
     * Filled once by initTabs in the order home, service, media, friend, mine. That order defines
     * the indexes used by startWithTab, onNewIntent and currentTabIndex. The capacity of 5 matches
     * the five tabs.
     */
    public List<TabItem> tabItems = new ArrayList<>(5);

    /**
     * Written only by the tab-change listener; nothing in this class reads it.
     */
    public int currentTabIndex = 0;
    /**
     * Null until initTabs assigns it, so createTabIndicator must only run from there.
     */
    public LayoutInflater inflater;

    /**
     * Kept between checks so that a repeated version check does not stack a second dialog on one
     * still showing.
     */
    public UpdateDialog updateDialog;

    /**
     * Created with the activity and used only for the back-press reset; onDestroy clears its
     * callbacks and nulls it.
     */
    public Handler handler = new Handler();
    /**
     * Set only when the agreement dialog is actually shown, and never reset here, so repeated
     * onResume calls open the dialog only once per activity instance.
     */
    private boolean agreementDialogShowing = false;
    /**
     * True for 2000 ms after the first back press; a second press inside that window exits.
     */
    public boolean mIsExit = false;

    /**
     * The index is read only in onNewIntent, not in initData. It therefore takes effect when an
     * existing instance receives the intent; a fresh instance starts on tab 0.
     */
    public static void startWithTab(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(tagMain, index);
        context.startActivity(intent);
    }

    /**
     * Sends no tab extra, so if it reaches onNewIntent the default 0 selects the home tab.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the tabhost, view_transparent and realtabcontent ids that the
        // binding and initTabs look up.
        return R.layout.activity_main_new;
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Tabs are built before the label requests start; neither step waits for the agreement
        // dialog, which onResume handles.
        StatusBarHelper.with(this).setLightStatusBar(false);
        initTabs();
        loadThemeLabels();
    }

    /**
     * Each icon is picked from one of two drawable sets by DateUtils2.isEnabledByConfig(). Calling
     * this more than once would append five more items and add duplicate tabs.
     */
    private void initTabs() {
        inflater = LayoutInflater.from(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        TabItem itemHome = new TabItem(R.string.app_home,
                DateUtils2.isEnabledByConfig() ? R.drawable.shape_main_tab_item_home_xc_party_building : R.drawable.shape_main_tab_item_home_xc,
                HomeBaseFragment.class);

        TabItem itemService = new TabItem(R.string.app_service,
                DateUtils2.isEnabledByConfig() ? R.drawable.shape_main_tab_item_service_xc_party_building : R.drawable.shape_main_tab_item_service_xc,
                ServiceBaseFragment.class);
        TabItem itemMedia = new TabItem(R.string.app_media,
                DateUtils2.isEnabledByConfig() ? R.drawable.shape_main_tab_item_media_xc_party_building : R.drawable.shape_main_tab_item_media_xc,
                MediaBaseFragment.class);
        TabItem itemFriend = new TabItem(R.string.app_friend,
                DateUtils2.isEnabledByConfig() ? R.drawable.shape_main_tab_item_friend_xc_party_building : R.drawable.shape_main_tab_item_friend_xc,
                FriendBaseFragment.class);
        TabItem itemMine = new TabItem(R.string.app_mine,
                DateUtils2.isEnabledByConfig() ? R.drawable.shape_main_tab_item_mine_xc_party_building : R.drawable.shape_main_tab_item_mine_xc,
                MineBaseFragment.class);

        tabItems.add(itemHome);
        tabItems.add(itemService);
        tabItems.add(itemMedia);
        tabItems.add(itemFriend);
        tabItems.add(itemMine);

        // Each tab's tag is its localized title string, and the change listener maps the same
        // strings back to indexes, so the five titles must stay distinct.
        for (TabItem tabItem : tabItems) {
            TabHost.TabSpec tabSpec = mTabHost
                    .newTabSpec(getString(tabItem.getTitleRes()));
            final View tabView = createTabIndicator(tabItem);
            tabSpec.setIndicator(tabView);
            mTabHost.addTab(tabSpec, tabItem.getFragmentClass(), null);
        }
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Home is selected before the listener is attached, so currentTabIndex keeps its initial 0
        // without a callback.
        mTabHost.setCurrentTab(0);

        // Example: tapping the mine tab passes tabId equal to getString(R.string.app_mine), which
        // sets the index to 4; an unknown tag leaves it unchanged.
        mTabHost.setOnTabChangedListener(tabId -> {
            if (TextUtils.equals(tabId, getString(R.string.app_home))) {
                currentTabIndex = 0;
            } else if (TextUtils.equals(tabId, getString(R.string.app_service))) {
                currentTabIndex = 1;
            } else if (TextUtils.equals(tabId, getString(R.string.app_media))) {
                currentTabIndex = 2;
            } else if (TextUtils.equals(tabId, getString(R.string.app_friend))) {
                currentTabIndex = 3;
            } else if (TextUtils.equals(tabId, getString(R.string.app_mine))) {
                currentTabIndex = 4;
            }
        });
    }

    /**
     * 创建底部tab
     *
     * @param tabItem Tab实体
     * @return View
     */
    private View createTabIndicator(TabItem tabItem) {
        // Inflated with no parent, so the tab widget supplies the layout params when it adds the
        // view.
        View tabIndicator = inflater.inflate(R.layout.layout_tab_indicator,
                null);
        ImageView iconTab = (ImageView) tabIndicator
                .findViewById(R.id.icon_tab);
        TextView txtIndicator = (TextView) tabIndicator
                .findViewById(R.id.txt_indicator);
        iconTab.setBackgroundResource(tabItem.getIconRes());
        txtIndicator.setText(tabItem.getTitleRes());
        // The text colour list is chosen by the same config flag as the icons, so text and icon
        // styles always come from the same set.
        txtIndicator.setTextColor(getResources().getColorStateList(DateUtils2.isEnabledByConfig() ? R.color.selector_tab_text_party_building : R.color.selector_tab_text));
        return tabIndicator;
    }

    /**
     * 获取频道分类数据
     */
    private void loadThemeLabels() {
        // Two independent requests whose callbacks may arrive in any order; each writes a
        // different saved list. Failures are ignored, so the previously saved channels stay in
        // place.
        ApiClient2.getInstance().getThemeLabelsAlt(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {
                // A null result returns early and leaves the saved news channels untouched.
                if (response.body().getResult() == null) {
                    return;
                }
                List<XCThemeLabel> labels = response.body().getResult();
                // The server list is extended in place. Example: a result [A, B] is saved as
                // [("-1","热推"), A, B, ("-2","专题")], with the two fixed entries at the ends.
                labels.add(0, new XCThemeLabel("-1", "热推"));
                labels.add(new XCThemeLabel("-2", "专题"));
                SplashPrefs.saveNewsChannels(labels);
            }

            @Override
            public void onFailureMessage(String msg) {
            }

            @Override
            public void onFailureCode(String msg, int code) {
            }
        });

        ApiClient2.getInstance().getThemeLabels(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(null) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {
                // A null result leaves the saved friend channels untouched.
                if (response.body().getResult() == null) {
                    return;
                }
                List<XCThemeLabel> labels = response.body().getResult();
                // Only a leading entry is added here: [A, B] is saved as [("-1","热帖"), A, B].
                labels.add(0, new XCThemeLabel("-1", "热帖"));
                SplashPrefs.saveFriendChannels(labels);
            }

            @Override
            public void onFailureMessage(String msg) {
            }

            @Override
            public void onFailureCode(String msg, int code) {
            }
        });
    }

    /**
     * 版本检查
     */
    public boolean isVersionChecked = true;

    /**
     * Reached from the agreement dialog's positive button, or from onResume while isVersionChecked
     * is true. When offline it skips the request and goes straight to the permission check. Most
     * outcomes end in a permission request. The exceptions are when an update dialog is shown (the
     * request then waits for its listener), when a dialog is already up, and when the activity is
     * finishing.
     */
    private void checkVersion() {
        if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            // Sends the installed version name; every callback below first dismisses the loading
            // indicator.
            ApiClient2.getInstance().checkVersion(PackageInfoUtils.getVersionName(getApplicationContext()), new ResponseCallBack<BaseResponse<VersionBean>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                    LoadingHelper.dismissLoading();
                    // A missing result or an empty getApkUrl64() is treated as no update
                    // available, and the flow moves on to the permission request.
                    if (response.body().getResult() == null) {
                        requestNotificationPermission();
                        return;
                    }
                    VersionBean versionBean = response.body().getResult();
                    if (TextUtils.isEmpty(versionBean.getApkUrl64())) {
                        requestNotificationPermission();
                        return;
                    }
                    // Type 0 marks the app as up to date. Any other type shows the dialog: type 1
                    // can be dismissed with back, while type 2 (passed as a flag to UpdateDialog)
                    // and other non-zero types cannot.
                    int updateType = versionBean.getCurrentUpdateType();
                    if (updateType == 0) {//不需要更新
                        SplashPrefs.setLatestVersion(true);
                        requestNotificationPermission();
                    } else {
                        SplashPrefs.setLatestVersion(false);
                        // If an update dialog is already showing, for example when onResume
                        // re-runs the check, nothing more happens.
                        if (updateDialog == null || !updateDialog.isShowing()) {
                            // The download target is a path under the cache directory
                            // "temp/update".
                            updateDialog = new UpdateDialog(MainActivity.this, versionBean.getVersion(), versionBean.getUpdateBody(),
                                    updateType == 2, versionBean.getApkUrl64(), BitmapSaver.getCacheFile("temp/update", MainActivity.this).getAbsolutePath());
                            updateDialog.setCancelable(updateType == 1);
                            updateDialog.setCanceledOnTouchOutside(false);
                            // When the dialog's listener fires, isVersionChecked becomes false, so
                            // later resumes skip the version request and only re-run the
                            // permission check.
                            updateDialog.setListener(() -> {
                                isVersionChecked = false;
                                requestNotificationPermission();
                            });
                            // The dialog is created but not shown if the activity is finishing; in
                            // that case no permission request follows.
                            if (!isFinishing()) {
                                updateDialog.show();
                            }
                        }
                    }
                }

                @Override
                public void onFailureCode(String msg, int code) {
                    // Failures still continue to the permission request, so a server error does
                    // not block that step.
                    LoadingHelper.dismissLoading();
                    ToastUtils2.show("获取最新版本信息失败");
                    requestNotificationPermission();
                }

                @Override
                public void onFailureMessage(String msg) {
                    LoadingHelper.dismissLoading();
                    // Shows the server message if there is one, otherwise a fixed fallback text.
                    ToastUtils2.show(msg == null ? "获取最新版本信息失败" : msg);
                    requestNotificationPermission();
                }
            });
        } else {
            /**
             * 如果存储的开关没打开，且设备是19以上的版本，默认申请通知权限
             */
            if (!SplashPrefs.isMessageSwitchOn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Uses the same condition as requestNotificationPermission: the stored message
                // switch is off and the API level is 19 or above.
                NotificationPermission.requestNotificationPermission(context, null);
            }
        }
    }

    /**
     * 申请通知权限/带入兼容处理
     */
    private void requestNotificationPermission() {
        /**
         * 如果存储的开关没打开，且设备是19以上的版本，默认申请通知权限
         */
        if (!SplashPrefs.isMessageSwitchOn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Runs each time it is reached while the stored switch is off, so with
            // isVersionChecked false it fires on every resume.
            NotificationPermission.requestNotificationPermission(context, null);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 隐私协议及用户协议
     */
    private void showAgreementDialog() {
        // The dialog text is nine string resources joined in a fixed order. The link and colour
        // spans are placed by running totals of their lengths, so the resources must keep this
        // order.
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setTitle2("用户协议和隐私保护");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        TextView tvDialogMsg = (TextView) view.findViewById(R.id.tv_dialog_msg);
        // Replaced below by LinkMovementMethod, which still scrolls and also sends taps to the
        // clickable spans.
        tvDialogMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        String contentOne = getString(R.string.dialog_msg_content_one);
        String contentUserAgreement = getString(R.string.dialog_msg_content_user_agreement);
        String contentTwo = getString(R.string.dialog_msg_content_two);
        String contentPrivacyPolicy = getString(R.string.dialog_msg_content_privacy_policy);
        String contentOtherOne = getString(R.string.dialog_msg_content_other_one);
        String contentNickName = getString(R.string.dialog_msg_content_sdk);
        String contentOtherTwo = getString(R.string.dialog_msg_content_other_two);
        String contentOtherThree = getString(R.string.dialog_msg_content_device);
        String contentThree = getString(R.string.dialog_msg_content_three);
        SpannableString string = new SpannableString(getString(R.string.dialog_msg_content_one) + getString(R.string.dialog_msg_content_user_agreement)
                + getString(R.string.dialog_msg_content_two) + getString(R.string.dialog_msg_content_privacy_policy)
                + getString(R.string.dialog_msg_content_other_one) + getString(R.string.dialog_msg_content_sdk)
                + getString(R.string.dialog_msg_content_other_two) + getString(R.string.dialog_msg_content_device)
                + getString(R.string.dialog_msg_content_three));
        // Each of the four spans opens one agreement page in the in-app browser. updateDrawState
        // does not call super, so the spans draw no link colour or underline; the colour comes
        // from the ForegroundColorSpans below.
        ClickableSpan clickableSpanUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleBrowserActivity.launch(MainActivity.this, "用户使用协议", "https://agreement.example/#/agreement?id=1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleBrowserActivity.launch(MainActivity.this, "隐私保护声明", "https://agreement.example/#/agreement?id=2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        ClickableSpan sdkPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleBrowserActivity.launch(MainActivity.this, "示例应用接入的第三方SDK清单", "https://agreement.example/#/agreement?id=5");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleBrowserActivity.launch(MainActivity.this, "设备权限清单", "https://agreement.example/#/agreement?id=4");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        };
        // Links cover segments 2, 4, 6 and 8. Example: with contentOne of length 10 and
        // contentUserAgreement of length 6, the user-agreement link spans [10, 16).
        string.setSpan(clickableSpanUserAgreement, contentOne.length(), contentOne.length() + contentUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(clickableSpanPrivacy, contentOne.length() + contentUserAgreement.length() + contentTwo.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(sdkPrivacy, contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(privacyPolicy, contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length() + contentOtherThree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colour spans cover the whole text end to end: grey for plain segments 1, 3, 5, 7 and 9,
        // and blue for link segments 2, 4, 6 and 8, using the same boundaries as the links.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, contentOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), contentOne.length(), contentOne.length() + contentUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), contentOne.length() + contentUserAgreement.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), contentOne.length() + contentUserAgreement.length() + contentTwo.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#0063f7")), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length() + contentOtherThree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length() + contentOtherThree.length(), contentOne.length() + contentUserAgreement.length() + contentTwo.length() + contentPrivacyPolicy.length() + contentOtherOne.length() + contentNickName.length() + contentOtherTwo.length() + contentOtherThree.length() + contentThree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogMsg.setText(string);
        tvDialogMsg.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setCustomView(view);

        // Declining closes every activity through FastApp, so the app cannot be used without
        // accepting.
        builder.setNegativeButton("暂不使用", (dialog, which) -> {
            FastApp.getInstance().finishActivities();
        });
        // Acceptance is saved first so later resumes skip the dialog. Only then are the SDKs
        // initialised and the push agent started, and the version check then runs.
        builder.setPositiveButton("同意并继续", (dialog, which) -> {
            SplashPrefs.setAgreementNewShown(true);
            FastApp.getInstance().initSdks();
            //开启友盟推送
            PushAgent.getInstance(this).onAppStart();
            checkVersion();
        });
        builder.setNegativeTextColor(getResources().getColor(R.color.core_text_color_third));
        // Not cancelable, so only the two buttons can close it.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // The flag is set only if the dialog really shows; if the activity is finishing, the next
        // onResume tries again.
        if (!isFinishing()) {
            builder.create().show();
            agreementDialogShowing = true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to 0, which selects the home tab.
        int index = intent.getIntExtra(tagMain, 0);
        mTabHost.setCurrentTab(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with data is handled; a null content string ends here.
        if (requestCode == ZxingActivity.REQUEST_SCAN && resultCode == ZxingActivity.RESULT_SCAN_OK && data != null) {
            final String content = data.getStringExtra(IntentExtras.SCAN_RESULT);
            if (content == null) {
                return;
            }
            // ScanResultUtils.handle runs off the main thread. The network check and the browser
            // launch wait until it finishes, then run on the UI thread.
            new Thread(() -> {
                ScanResultUtils.handle(content);
                runOnUiThread(() -> {
                    if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                        ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
                        return;
                    }
                    // The scanned text gets a token appended by StringUtils before it opens with
                    // the refresh jump type; when offline, only a toast is shown.
                    SimpleBrowserActivity.launch(MainActivity.this, "扫码详情", StringUtils.appendToken(content), SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                });
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until the agreement is accepted, no version or permission step runs.
        if (!SplashPrefs.isAgreementNewShown()) {
            if (!agreementDialogShowing) {
                showAgreementDialog();
            }
            return;
        }
        // The version check repeats on each resume until the update dialog's listener clears the
        // flag; after that, only the permission step runs.
        if (isVersionChecked) {
            checkVersion();
        } else {
            requestNotificationPermission();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press arms mIsExit and shows a hint. The delayed task disarms it after 2000
        // ms, so only two presses within that time exit.
        if (!mIsExit) {
            mIsExit = true;
            ToastUtils2.show("再次返回退出");
            handler.postDelayed(() -> mIsExit = false, 2000);
        } else {
            FastApp.getInstance().finishActivities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending back-press reset so it cannot run after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
