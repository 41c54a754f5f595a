/*
 * Logs a user in by phone number and SMS code. The code button validates the phone and requests an
 * SMS behind a 60-second countdown. The login button validates phone, code, the agreement checkbox
 * and the network before calling login. On success the result string is RSA-decrypted, parsed from
 * JSON into a UserBasicInfo, given a device token and saved in UserSession; two EventBus events
 * are then posted and the screen closes. A failure with code 501 or a deregistered-account message
 * offers a dialog that restores the account and then repeats the login with the same phone and
 * code.
 */
package com.lorranix.module.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.model.UserBasicInfo;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.CountDownButton;
import com.lorranix.weights.EditTextWithDel;

import app.dialog.BaseDialog;
import app.dialog.LoadingHelper;
import app.core.common.event.LoginStateEvent;
import app.core.common.event.LoginSuccessEvent;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.NetworkUtils;
import app.util.RsaSignUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginXCActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    //用户名
    @BindView(R.id.et_phone)
    public EditTextWithDel etPhone;
    //验证码
    @BindView(R.id.et_code)
    public EditTextWithDel etCode;
    //获取验证码
    @BindView(R.id.cdb_code)
    public CountDownButton cdbCode;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.ll_check_box)
    public LinearLayout llCheckBox;
    @BindView(R.id.cb_select)
    public CheckBox cbSelect;
    @BindView(R.id.tv_agreement_privacy)
    public TextView tvAgreementPrivacy;
    @BindView(R.id.tv_agreement_user)
    public TextView tvAgreementUser;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginXCActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_xc;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivBack.setOnClickListener(this);
        cdbCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        llCheckBox.setOnClickListener(this);
        tvAgreementPrivacy.setOnClickListener(this);
        tvAgreementUser.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                //登录按钮
                hideKeyboard();
                attemptLogin();
                break;
            case R.id.cdb_code:
                attemptSendCode();
                break;
            case R.id.ll_check_box:
                // Tapping anywhere on the row toggles the checkbox, so the whole row works as the
                // agreement control.
                cbSelect.setChecked(!cbSelect.isChecked());
                break;
            case R.id.tv_agreement_user:
                // Both agreement links open in the in-app browser with a page title.
                SimpleBrowserActivity.launch(this, "用户使用协议", "https://api.example/#/agreement?id=1");
                break;
            case R.id.tv_agreement_privacy:
                SimpleBrowserActivity.launch(this, "隐私保护声明", "https://api.example/#/agreement?id=2");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone under 11
     * characters, empty code, code under 6 characters, agreement unchecked, no network. Example:
     * "1380013" has 7 characters and stops at the length check.
     */
    private void attemptLogin() {
        String accountStr = etPhone.getText().toString().trim();
        String pswcode = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(accountStr)) {
            ToastUtils2.show(getString(R.string.core_login_empty_account));
            return;
        }

        // Only a minimum length is enforced; longer input passes.
        if (accountStr.length() < 11) {
            ToastUtils2.show(getString(R.string.core_login_error_account));
            return;
        }

        if (TextUtils.isEmpty(pswcode)) {
            ToastUtils2.show(getString(R.string.core_msm_null_code));
            return;
        }

        if (pswcode.length() < 6) {
            ToastUtils2.show(getString(R.string.core_msm_null_error_code));
            return;
        }

        if (!cbSelect.isChecked()) {
            ToastUtils2.show("请先勾选同意");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        login(accountStr, pswcode);
    }

    private void login(final String phoneNum, final String smsCode) {
        LoadingHelper.showLoading(this);

        ApiClient2.getInstance().loginByVerificationCode(phoneNum, smsCode, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                BaseResponse baseResponse = response.body();
                // With a null result nothing further happens in this callback.
                if (baseResponse.getResult() != null) {
                    String decryStr = RsaSignUtils.decrypt((String) baseResponse.getResult());

                    Gson jsonParser = new Gson();
                    UserBasicInfo user = (UserBasicInfo) jsonParser.fromJson(decryStr, UserBasicInfo.class);
                    // Prefers the device token already held by the session user, and otherwise
                    // uses the app's; UserSession.currentUser is read directly, so it must be set.
                    String deviceToken = !TextUtils.isEmpty(UserSession.currentUser.getDeviceToken()) ? UserSession.currentUser.getDeviceToken() : FastApp.getInstance().getDeviceToken();
                    user.setDeviceToken(deviceToken);
                    onLoginSuccess(user);
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // Code 501 or the deregistered message opens the restore dialog instead of a
                // toast.
                if (code == 501 || "用户已注销".equals(msg)) {
                    showRestoreAccountDialog(phoneNum, smsCode);
                } else {
                    ToastUtils2.show(msg == null ? getString(R.string.login_fail) : msg);
                }
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? getString(R.string.login_fail) : msg);
            }
        });
    }

    /**
     * Runs the same phone and network checks as attemptLogin, without the code or agreement
     * checks.
     */
    private void attemptSendCode() {
        String account = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToastUtils2.show(getString(R.string.core_login_empty_account));
            return;
        }

        if (account.length() < 11) {
            ToastUtils2.show(getString(R.string.core_login_error_account));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        requestSmsCode(account);
    }

    private void requestSmsCode(String account) {
        // The countdown starts before the request, so it runs even if sending fails.
        cdbCode.startCountDown(60);
        call = ApiClient2.getInstance().sendSmsCode(account, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show(getString(R.string.psw_send_code_ok));
            }

            @Override
            public void onFailureCode(String msg, int code) {
                ToastUtils2.show(msg == null ? getString(R.string.psw_get_code_error) : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? getString(R.string.psw_get_code_error) : msg);
            }
        });
    }

    private void onLoginSuccess(UserBasicInfo user) {
        // The user is saved before the events are posted, so any subscriber that reads UserSession
        // sees the new user.
        UserSession.saveUser(user);
        EventBus.getDefault().post(new LoginStateEvent(true));
        EventBus.getDefault().post(new LoginSuccessEvent(true, user.getToken()));
        finish();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet; the keyboard call is then
        // skipped.
        View view = getWindow().peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showRestoreAccountDialog(final String phoneNum, final String smsCode) {
        // Skips the dialog when the activity is already closing.
        if (isFinishing()) {
            return;
        }

        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("检测到当前手机号已注销，是否取回当前手机号并登录");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton("取回登录", (dialog, which) -> restoreAccount(phoneNum, smsCode));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);

        BaseDialog baseDialog = builder.create();
        baseDialog.show();
    }

    /**
     * Calls updateUserStatus with status 1 and the phone number; on success it reruns login with
     * the original SMS code, so a second 501 would bring the dialog back.
     */
    private void restoreAccount(String phoneNum, String smsCode) {
        LoadingHelper.showLoading(this);

        ApiClient2.getInstance().updateUserStatus(1, phoneNum, null, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                login(phoneNum, smsCode);
            }

            @Override
            public void onFailureCode(String msg, int code) {
                ToastUtils2.show(msg == null ? "取回手机号失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? "取回手机号失败" : msg);
            }
        });
    }
}
