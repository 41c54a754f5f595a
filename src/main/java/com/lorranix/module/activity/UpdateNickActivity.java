/*
 * Edits the signed-in user's nickname. The field starts with the current name, and the save
 * button's selected state tracks whether the field has text. Saving runs from the button or from
 * the keyboard's done or enter key. saveNickname checks the trimmed input and only then calls
 * submitNick, which sends it, decrypts and parses the reply, updates the session user when
 * allowed, and finishes with RESULT_OK. The submitting flag turns away a second save while a
 * request is outstanding.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.model.UpdateUserInfoBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.EditTextWithDel;

import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.NetworkUtils;
import app.util.RsaSignUtils;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import com.google.gson.Gson;

import retrofit2.Response;

/**
 * 设置昵称
 */
public class UpdateNickActivity extends BaseActivity {

    @BindView(R.id.ed_content)
    public EditTextWithDel edContent;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * Request code used by start, so the caller can match this screen's RESULT_OK in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_UPDATE_NICK = 11003;
    public String nickInput;
    public boolean submitting;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(UserSession.currentUser.getNickName())) {
            edContent.setText(UserSession.currentUser.getNickName());
            tvSave.setSelected(true);
        } else {
            tvSave.setSelected(false);
        }
        edContent.setOnEditorActionListener((v, actionId, event) -> {
            // IME actions may arrive without a KeyEvent, hence the null check; returning true
            // consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                saveNickname();
                return true;
            }
            return false;
        });
        edContent.addTextChangedListener(new SaveStateWatcher());
        tvSave.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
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
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_save) {
            saveNickname();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    private void saveNickname() {
        // The checks run in order. Empty input shows a toast; an unchanged name just finishes
        // without a result; disallowed characters show a toast; an outstanding request shows a
        // toast; no network shows a toast. For example "  Tom " becomes "Tom" before any check.
        nickInput = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(nickInput)) {
            ToastUtils2.show("昵称不能为空");
        } else if (nickInput.equals(UserSession.currentUser.getNickName())) {
            finish();
        } else if (!StringUtils.isChineseLetterDigit(nickInput)) {
            ToastUtils2.show("昵称只能输入中文、字母和数字");
        } else if (submitting) {
            ToastUtils2.show("正在执行，请稍等...");
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
        } else {
            // Set before the call so repeated taps hit the in-progress check; the failure
            // callbacks reset it so the user can try again.
            submitting = true;
            submitNick(nickInput);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdateNickActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_UPDATE_NICK);
    }

    private void submitNick(String nickName) {
        LoadingHelper.showLoading(this);
        ApiClient2.getInstance().updateUserInfo(nickName, null, -2, new ResponseCallBack<BaseResponse<String>>(UpdateNickActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (response.body().getResult() == null) {
                    submitting = false;
                    return;
                }
                // The result string is decrypted with RsaSignUtils, and the plain JSON is parsed
                // into UpdateUserInfoBean.
                UpdateUserInfoBean userInfoBean = new Gson().fromJson(RsaSignUtils.decrypt(response.body().getResult()), UpdateUserInfoBean.class);
                // Only type 1 changes and saves the session nickname; the toast, RESULT_OK and
                // finish still follow for other types.
                if (userInfoBean.getType() == 1) {
                    UserSession.currentUser.setNickName(userInfoBean.getNickName());
                    UserSession.saveUser(UserSession.currentUser);
                }
                submitting = true;
                // A non-empty server message wins; otherwise the default success text is shown.
                ToastUtils2.show(!TextUtils.isEmpty(userInfoBean.getMessage()) ? userInfoBean.getMessage() : "更改昵称成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailureCode(String msg, int code) {
                submitting = false;
            }

            @Override
            public void onFailureMessage(String message) {
                submitting = false;
            }
        });
    }

    public class SaveStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Tests the untrimmed text, so spaces alone still select the button, and
            // saveNickname's trim then rejects them as empty.
            if (!TextUtils.isEmpty(editable.toString()) && editable.length() > 0) {
                tvSave.setSelected(true);
            } else {
                tvSave.setSelected(false);
            }
        }
    }
}
