/*
 * Account closing screen that shows an agreement page in a web view, with a checkbox and a close
 * button. Ticking the checkbox only changes the button's selected look. A click is refused with a
 * toast until the box is checked, and otherwise calls updateUserStatus for the current user. On
 * success it clears the session, finishes the app's tracked activities and opens LoginXCActivity.
 */
package com.lorranix.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.ProgressWebView;
import com.lorranix.weights.TitleBarView;

import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.ToastUtils2;
import app.util.UserSession;

import retrofit2.Response;

public class CloseAccountBrowserActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.progress_web_view)
    public ProgressWebView progressWebView;
    @BindView(R.id.cb_close)
    public CheckBox cbClose;
    @BindView(R.id.tv_close)
    public TextView tvClose;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_close_account;
    }

    @Override
    public void initView() {
        WebView webView = progressWebView.getWebView();
        adjustStatusBar();
        // The agreement page address is fixed and loads as soon as the view is initialised.
        webView.loadUrl("https://portal.example/#/agreement?id=3");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button's look follows the checkbox. The real gate is the isChecked test in
        // onViewClick.
        tvClose.setSelected(isChecked);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitleBar();
        cbClose.setOnCheckedChangeListener(this);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_close) {
            // An unchecked box stops the request and shows a reminder toast.
            if (!cbClose.isChecked()) {
                ToastUtils2.show("请阅读注销隐私保护协议");
                return;
            }
            closeAccount();
        }
    }

    /**
     * 执行账号注销
     */
    private void closeAccount() {
        LoadingHelper.showLoading(CloseAccountBrowserActivity.this);
        // UserSession.currentUser must be set, because getUserId is called on it directly. The -1
        // and null arguments are passed to updateUserStatus as written, and failure callbacks do
        // nothing.
        ApiClient2.getInstance().updateUserStatus(-1, null, UserSession.currentUser.getUserId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Order on success: drop the session, close tracked activities, start login with
                // CLEAR_TOP, then finish this screen itself.
                UserSession.clearUser();
                FastApp.getInstance().finishActivities();
                Intent intent = new Intent();
                intent.setClass(CloseAccountBrowserActivity.this, LoginXCActivity.class);
                // CLEAR_TOP removes any activities above an existing LoginXCActivity in the task
                // before it is shown.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CloseAccountBrowserActivity.this.startActivity(intent);
                CloseAccountBrowserActivity.this.finish();
            }

            @Override
            public void onFailureMessage(String message) {
            }

            @Override
            public void onFailureCode(String msg, int code) {
            }
        });
    }

    private void setupTitleBar() {
        titleBar.setCentreTitle("注销隐私保护协议");
        titleBar.setLeftIcon(R.drawable.icon_back);
        // The back icon simply finishes the screen.
        titleBar.setLeftClickListener(CloseAccountBrowserActivity.this::finish);
    }

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
        Intent intent = new Intent(context, CloseAccountBrowserActivity.class);
        context.startActivity(intent);
    }
}
