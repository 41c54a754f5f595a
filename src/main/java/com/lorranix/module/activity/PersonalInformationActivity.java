/*
 * Shows the signed-in user's phone, nickname, avatar and gender from UserSession.currentUser, and
 * lets the user change the avatar, nickname or gender. A picked image is uploaded first, and the
 * first URL returned is passed to updateUserInfo with sex set to -2, which that method treats as
 * an avatar-only change. A gender choice goes straight to updateUserInfo with 0 or 1. Nickname
 * editing happens in UpdateNickActivity, and this screen only re-reads the session nickname when
 * that screen returns with a result. The canGoBack flag ignores the back key while an avatar
 * upload and update are in flight.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.model.UpdateUserInfoBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.CircleImageView;

import app.dialog.GenderChooseDialog;
import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.PictureHelper;
import app.util.RsaSignUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import app.common.util.image.ImageLoader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Screen showing and editing the signed-in user's avatar, nickname and gender. All values are read
 * from and written back to UserSession.currentUser.
 */
public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_phone_text)
    public TextView tvPhoneText;
    @BindView(R.id.tv_nickname_text)
    public TextView tvNicknameText;
    @BindView(R.id.tv_gender_text)
    public TextView tvGenderText;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    /**
     * Cleared when an avatar upload starts and set back to true in each upload or avatar-update
     * callback that ends the flow. Gender updates never touch it.
     */
    public boolean canGoBack = true;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView() {
        // With no avatar URL the bundled default head image is shown instead.
        if (UserSession.currentUser.getAvatar() != null) {
            ImageLoader.load(this, UserSession.currentUser.getAvatar(), civHead);
        } else {
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }

        tvPhoneText.setText(UserSession.currentUser.getRealPhone());
        tvNicknameText.setText(UserSession.currentUser.getNickName());
        // Sex 0 maps to the first label, 1 to the second, and any other value to the third. The
        // gender update path writes back the same 0/1 labels.
        tvGenderText.setText(UserSession.currentUser.getSex() == 0 ? "女" : UserSession.currentUser.getSex() == 1 ? "男" : "未知");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity itself is the listener, so clicks on these rows reach onViewClick.
        findViewById(R.id.rl_head).setOnClickListener(this);
        findViewById(R.id.rl_nickname).setOnClickListener(this);
        findViewById(R.id.rl_gender).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.rl_head) {
            PictureHelper.openImageGallery(this, true);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_nickname) {
            UpdateNickActivity.start(this);
        } else if (v.getId() == R.id.rl_gender) {
            showGenderDialog();
        }
    }


    private void showGenderDialog() {
        GenderChooseDialog dialog = new GenderChooseDialog(this);
        //是否可以按“返回键”消失
        dialog.setCancelable(true);
        //点击控制dialog是否消失
        dialog.setCanceledOnTouchOutside(true);
        //dialog数据回调
        dialog.setListener(data -> {
            // Any choice other than the label for 1 is sent as 0. The avatar argument is null, so
            // only the gender changes.
            updateUserInfo(null, TextUtils.equals(data, "男") ? 1 : 0);
        });
        //显示dialog
        dialog.show();
        // Preselects the current label in the dialog, or an empty selection when the label is
        // empty. This runs after show().
        if (!TextUtils.isEmpty(tvGenderText.getText())) {
            dialog.setSelectedGender(tvGenderText.getText().toString());
        } else {
            dialog.setSelectedGender("");
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are only passed on to the
        // superclass.
        if (resultCode == RESULT_OK) {
            // request code of the picture selector
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                uploadImages(selectList);
            } else if (requestCode == UpdateNickActivity.REQUEST_CODE_UPDATE_NICK) {
                // No network call happens here; the label is just refreshed from the session user.
                tvNicknameText.setText(UserSession.currentUser.getNickName());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first URL in the returned list becomes the new avatar. A null or empty result list
     * shows a failure toast and re-enables back.
     */
    private void uploadImages(ArrayList<LocalMedia> selectList) {
        LoadingHelper.showLoadingWithCancel(this, false);
        // Back stays blocked until the upload fails or the follow-up avatar update finishes.
        canGoBack = false;
        ApiClient2.getInstance().uploadImages(selectList, new ResponseCallBack<BaseResponse<List<String>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    List<String> result = response.body().getResult();
                    if (!CollectionUtils.isEmpty(result)) {
                        // The value -2 tells updateUserInfo that this is an avatar change rather
                        // than a gender change.
                        updateUserInfo(result.get(0), -2);
                    } else {
                        canGoBack = true;
                        ToastUtils2.show("上传附件失败");
                    }
                } else {
                    canGoBack = true;
                    ToastUtils2.show("上传附件失败");
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                canGoBack = true;
                ToastUtils2.show(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                canGoBack = true;
                ToastUtils2.show(msg == null ? "上传附件失败" : msg);
            }
        });
    }

    /**
     * Sends one profile update. face is the new avatar URL when sex is -2, and null when sex is 0
     * or 1 for a gender change. The sex value captured at call time decides how every callback
     * behaves.
     */
    private void updateUserInfo(String face, int sex) {
        LoadingHelper.showLoadingWithCancel(this, false);
        ApiClient2.getInstance().updateUserInfo(null, face, sex, new ResponseCallBack<BaseResponse<String>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // On the avatar path the result string is decrypted with RsaSignUtils and parsed
                // as JSON into UpdateUserInfoBean. The session avatar is replaced only when its
                // type is 1, but the toast is shown either way.
                if (sex == -2) {
                    if (response.body().getResult() != null) {
                        Gson parser = new Gson();
                        UpdateUserInfoBean infoSign = parser
                                .fromJson(RsaSignUtils.decrypt(response.body().getResult()), UpdateUserInfoBean.class);
                        if (infoSign.getType() == 1) {
                            UserSession.currentUser.setAvatar(infoSign.getFace());
                            UserSession.saveUser(UserSession.currentUser);
                            // Uses the uploaded URL when the response carries an empty face, and
                            // passes 90 dp converted to pixels to the loader.
                            ImageLoader.loadWithOptions(PersonalInformationActivity.this, TextUtils.isEmpty(infoSign.getFace()) ? face : infoSign.getFace(), civHead, DensityUtil.dp2px(90.0F));
                        }
                        ToastUtils2.show(TextUtils.isEmpty(infoSign.getMessage()) ? "更改头像成功" : infoSign.getMessage());
                    }

                    canGoBack = true;
                } else {
                    // Gender path: the session user is changed and saved only after the server
                    // accepts the update. The label uses the same 0/1 mapping as initView, except
                    // that anything other than 0 shows the label for 1.
                    UserSession.currentUser.setSex(sex);
                    UserSession.saveUser(UserSession.currentUser);
                    tvGenderText.setText(sex == 0 ? "女" : "男");
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // A failure leaves the session untouched; only the avatar path has to re-enable
                // back.
                if (sex == -2) {
                    canGoBack = true;
                }
            }

            @Override
            public void onFailureMessage(String msg) {
                if (sex == -2) {
                    canGoBack = true;
                }
            }
        });
    }

    /**
     * While canGoBack is false the back key does nothing. The iv_back button still calls finish()
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    /**
     * Starts the screen with plain startActivity, so no result is returned to the caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }
}
