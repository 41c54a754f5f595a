/*
 * Runs the profile and settings screen. It shows the current user's nickname and avatar, a
 * notification switch, the cache size, the app version and a contact number, and onViewClick
 * routes each row tap to another screen, a dialog or a network call. The header is redrawn from
 * UserSession in onResume, whenever the fragment is shown again and after a successful logout.
 * Cache clearing runs on a worker thread and reports back through the handler. The version check
 * first makes sure both storage permissions are granted, then asks the server and may open an
 * update dialog.
 */
package com.lorranix.module.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lorranix.R;
import com.lorranix.base.BaseFragment;
import com.lorranix.module.activity.AboutOrRecommendActivity;
import com.lorranix.module.activity.CloseAccountActivity;
import com.lorranix.module.activity.CollectionActivity;
import com.lorranix.module.activity.MyPostActivity;
import com.lorranix.module.activity.PersonalInformationActivity;
import com.lorranix.module.model.UserBasicInfo;
import com.lorranix.module.model.VersionBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.CircleImageView;
import com.lorranix.weights.WiperSwitch;

import app.dialog.BaseDialog;
import app.dialog.LoadingHelper;
import app.dialog.UpdateDialog;
import app.core.common.event.LoginStateEvent;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.BitmapSaver;
import app.util.NetworkUtils;
import app.util.NotificationPermission;
import app.util.PackageInfoUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import app.common.util.image.ImageLoader;
import e.common.util.cache.CacheUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MineBaseFragment extends BaseFragment {
    @BindView(R.id.civ_mine_head)
    CircleImageView civMineHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.switch_button)
    WiperSwitch switchButton;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_version_name)
    RelativeLayout rlVersionName;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_unsubscribe)
    RelativeLayout rlUnsubscribe;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    /**
     * Set once in initData. It supplies both the shown text and the number dialled by the contact
     * row, which does nothing while it is empty.
     */
    private String phone;

    /**
     * The cache-clearing worker thread reports through this handler so the toast and text changes
     * run on the UI thread. what 0 means the cache was cleared, and any other value means failure.
     * Once the user has left the screen its view is gone, and the report is dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            if (msg.what == 0) {
                ToastUtils2.showToast(getString(R.string.msg_mine_clear_app));
                tvCache.setText(getString(R.string.mine_cache_zore));
            } else {
                ToastUtils2.showToast(getString(R.string.msg_mine_clear_app_fail));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_my;
    }

    @Override
    public void initView() {
        try {
            // The size is read once when the view is set up. If reading throws, the text keeps
            // whatever the layout gave it, and it is only refreshed again after a successful
            // clear.
            String cacheSize = CacheUtils.getCacheSize(getContext());
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        phone = "0000-0000000";
        civMineHead.setOnClickListener(this);
        rlPublish.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        rlSwitch.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        rlVersionName.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlContact.setOnClickListener(this);
        rlUnsubscribe.setOnClickListener(this);
        tvLogout.setOnClickListener(this);

        // 加载图片：(1)打开,(2)关闭,(3)按钮
        switchButton.loadBitmaps(R.drawable.core_btn_on, R.drawable.core_btn_off, R.drawable.core_icon_white_btn);
        switchButton.invalidate();
        // The switch is disabled, and onResume sets its checked state from whether notifications
        // are enabled, so it reflects the system setting rather than a stored choice.
        switchButton.setEnabled(false);
        // The value passed here does not matter, because onSwitchChanged opens notification
        // settings for any type.
        switchButton.setOnChangedListener((wiperSwitch, checkState) -> onSwitchChanged(!checkState ? 1 : 0));

        tvVersionName.setText(PackageInfoUtils.getVersionName(getContext()));
        tvPhone.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    /**
     * On success, the local session is cleared, a logged-out LoginStateEvent is posted and the header
     * is redrawn. Both failure paths leave the local session as it was.
     */
    public void logout() {
        LoadingHelper.showLoading(getContext());
        ApiClient2.getInstance().logout(new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The session is cleared before the event is posted and the header redrawn, so
                // refreshUserInfo sees the logged-out state: placeholder nickname, default avatar
                // and a hidden logout button.
                UserSession.clearUser();
                EventBus.getDefault().post(new LoginStateEvent(false));
                refreshUserInfo();
            }

            @Override
            public void onFailureCode(String message, int code) {

            }

            @Override
            public void onFailureMessage(String message) {

            }
        });
    }

    /**
     * Ignores type and always opens the system notification settings; the result is read back into
     * the switch in onResume after the user returns.
     */
    private void onSwitchChanged(int type) {
        NotificationPermission.openNotificationSettings(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments that are switched with hide and show do not get onResume, so the header is
        // also redrawn here each time the fragment becomes visible.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        // This runs again on every return from the notification settings, so the switch picks up
        // any change made there.
        boolean isEnabled = NotificationPermission.isNotificationEnabled(getContext());
        switchButton.setChecked(isEnabled);
    }

    private void checkUpdate() {
        // With no network the method returns without a toast or a request.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            LoadingHelper.showLoading(getContext());
            ApiClient2.getInstance().checkVersion(PackageInfoUtils.getVersionName(getContext()), new ResponseCallBack<BaseResponse<VersionBean>>(getActivity()) {

                @Override
                public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                    // A missing result shows nothing at all, not even the "already latest" toast.
                    if (response.body().getResult() != null) {
                        VersionBean result = response.body().getResult();
                        int currentUpdateType = result.getCurrentUpdateType();
                        // 0 表示已是最新版本
                        if (currentUpdateType == 0) {
                            ToastUtils2.showToast("已经是最新版本啦");
                            return;
                        }
                        if (TextUtils.isEmpty(result.getApkUrl64())) {
                            return;
                        }
                        // Example: type 1 gives a cancelable dialog with the fourth argument
                        // false, and type 2 gives a non-cancelable one with it true. Any other
                        // nonzero type gives neither. The download target is a path under the
                        // "temp/update" cache file.
                        Dialog dialog = new UpdateDialog(getContext(),
                                result.getVersion(),
                                result.getUpdateBody(),
                                currentUpdateType == 2,
                                result.getApkUrl64(),
                                BitmapSaver.getCacheFile("temp/update", getContext()).getAbsolutePath());
                        dialog.setCancelable(currentUpdateType == 1);
                        // Whatever the type, a touch outside the dialog never closes it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailureCode(String message, int code) {
                    ToastUtils2.showToast("检查新版本信息失败");
                }

                @Override
                public void onFailureMessage(String message) {
                    // The server's message is shown when there is one, otherwise the same generic
                    // text as the code failure.
                    ToastUtils2.showToast(message == null ? "检查新版本信息失败" : message);
                }
            });
        }
    }

    private void clearCache() {
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        builder.setMessage(getString(R.string.mine_sure_clear_cache));
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_ok, (dialog, which) -> {
            // Clearing and re-measuring run off the UI thread, and the handler carries the outcome
            // back to the UI thread.
            new Thread(() -> {
                try {
                    CacheUtils.clearCache(getContext());
                    // It waits one second before measuring again, so the size is read after the
                    // clear has had time to settle.
                    Thread.sleep(1000);
                    final String ss = CacheUtils.getCacheSize(getContext());
                    // Success is judged only by the first character of the size text: text
                    // starting with "0" sends 0 (cleared), anything else sends 1.
                    if (ss.startsWith("0")) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    // Any exception from clearing, measuring or the sleep is reported as a
                    // failure.
                    handler.sendEmptyMessage(1);
                }
            }).start();
            // The picture selector's cache directory is deleted on the UI thread right after the
            // worker starts, without waiting for it.
            PictureFileUtils.deleteCacheDirFile(getContext(), SelectMimeType.ofAll());
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @SuppressLint("WrongConstant")
    private void checkUpdateWithPermission() {
        // Both storage permissions must already be granted to go straight to the check; otherwise
        // they are requested first, and checkUpdate runs only on a full grant.
        if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            checkUpdate();
        } else {
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    checkUpdate();
                }

                @Override
                public void onDenied(List<String> deniedPermissions, List<String> permanentlyDeniedPermissions) {
                    // The tip appears only when some permission was denied, and its positive
                    // button leads to the app's settings page.
                    if (!ObjectUtils.isEmpty(deniedPermissions))
                        showStoragePermissionTip("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                }
            }).request();
        }
    }

    private void refreshUserInfo() {
        // The nickname is read only when a login is reported; otherwise a fixed placeholder text
        // is shown.
        if (UserSession.isLoggedIn()) {
            tvNickname.setText(UserSession.currentUser.getNickName());
        } else {
            tvNickname.setText("未登录");
        }
        // The avatar is checked separately from the login state: any current user with a non-null
        // avatar has it loaded, otherwise the default head image is set.
        UserBasicInfo user = UserSession.currentUser;
        if (user != null && user.getAvatar() != null) {
            ImageLoader.loadImage(getContext(), UserSession.currentUser.getAvatar(), civMineHead);
        } else {
            civMineHead.setImageResource(R.drawable.icon_default_user_head);
        }

        // The logout entry is visible only while logged in, so it disappears as soon as logout
        // clears the session.
        tvLogout.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void showStoragePermissionTip(String text) {
        BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
        builder.setMessage(text);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.civ_mine_head:
                // Rows guarded by checkLogin open their screen only when it returns true.
                if (UserSession.checkLogin(getActivity()))
                    PersonalInformationActivity.start(getActivity());
                break;
            case R.id.rl_publish:
                if (UserSession.checkLogin(getActivity()))
                    MyPostActivity.start(getActivity());
                break;
            case R.id.rl_history:
                if (UserSession.checkLogin(getActivity()))
                    CollectionActivity.start(getActivity(), 1);
                break;
            case R.id.rl_switch:
                // The switch's current state is passed, but it makes no difference because
                // onSwitchChanged always opens the same settings screen.
                onSwitchChanged(switchButton.isChecked() ? 1 : 0);
                break;
            case R.id.rl_cache:
                clearCache();
                break;
            case R.id.rl_version_name:
                checkUpdateWithPermission();
                break;
            case R.id.rl_about:
                AboutOrRecommendActivity.start(getActivity());
                break;
            case R.id.rl_contact:
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            case R.id.rl_unsubscribe:
                if (UserSession.checkLogin(getContext()))
                    CloseAccountActivity.start(getActivity());
                break;
            case R.id.tv_logout:
                if (UserSession.checkLogin(getContext())) {
                    BaseDialog.Builder builder = new BaseDialog.Builder(getContext());
                    builder.setMessage("您确定要退出登录吗？");
                    builder.setNegativeButton(R.string.cancel, null);
                    // Logout runs only after the user confirms in this dialog; cancelling or
                    // tapping outside leaves the session untouched.
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> logout());
                    builder.setCancelable(true);
                    builder.setCanceledOnTouchOutside(true);
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }
}
