/*
 * Share panel that sits at the bottom of the screen and sends a link to WeChat, WeChat Moments, QQ
 * or Sina Weibo, or copies the link. startShare packs the share data into intent extras, and
 * initData reads them back into fields and shapes the window. A click stores the chosen platform
 * in shareMedia. shareLink then builds a UMWeb card from the fields and starts the UMeng share,
 * and reportShare tells the server about the share. The WeChat branches finish at once. QQ and
 * Sina stay open until shareListener reports a result, error or cancel, and onActivityResult
 * forwards results to the SDK.
 */
package com.lorranix.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.network.system.BaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.core.ui.event.ShareEvent;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 分享抽屉 界面
 */

public class BaseShareActivity extends BaseActivity {

    /**
     * Only types 1 and 2 change behaviour: type 1 reports through reportPgcShare and type 2
     * through reportUgcShare. Any other value, including the default 0, sends no report.
     */
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;
    public static final int SHARE_TYPE_3 = 3;
    public static final int SHARE_TYPE_4 = 4;

    /**
     * Obtained in initData and used only by the copy-link branch.
     */
    public ClipboardManager clipboardManager;

    /**
     * Set to 0 when the intent has no key_share_type extra, which skips reporting.
     */
    public int shareType;
    /**
     * Sent to the server by reportShare and carried in the posted ShareEvent.
     */
    public String shareId;
    /**
     * The string fields are null whenever startShare got an empty value, because it omits those
     * extras; shareLink falls back to defaults through TextUtils.isEmpty.
     */
    public String shareTitle;
    public String shareContent;
    public String shareImage;
    public String shareUrl;

    /**
     * Set by the most recent click. Both shareLink and shareListener read it, so it must be
     * assigned before shareLink runs.
     */
    public SHARE_MEDIA shareMedia;

    /**
     * Spacer text view, shown only when hasSoftwareNavigation returns false.
     */
    @BindView(R.id.tv_view)
    public TextView tvView;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_share;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so the window is already at the bottom, full width and wrap height before the
        // panel's views are wired.
        setTransparentWindow();

        Intent intent=getIntent();
        // The remaining extras are read with getIntent() again, which returns the same intent.
        shareType = intent.getIntExtra("key_share_type", 0);
        //分享的id
        shareId = getIntent().getStringExtra("key_share_id");
        shareTitle = getIntent().getStringExtra("key_share_title");
        shareContent = getIntent().getStringExtra("key_share_content");
        shareImage = getIntent().getStringExtra("key_share_image");
        shareUrl = getIntent().getStringExtra("key_share_url");

        //分享微信好友
        findViewById(R.id.ll_share_scene).setOnClickListener(this);
        //分享朋友圈
        findViewById(R.id.ll_share_friends).setOnClickListener(this);
        //分享qq
        findViewById(R.id.ll_qq_scene).setOnClickListener(this);
        //分享新浪微博
        findViewById(R.id.ll_wb_sina).setOnClickListener(this);
        //复制链接
        findViewById(R.id.ll_copy_link).setOnClickListener(this);
        //取消按钮
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Example: a device with a hardware back key makes hasSoftwareNavigation false, so the
        // spacer becomes VISIBLE.
        tvView.setVisibility(hasSoftwareNavigation(this) ? View.GONE : View.VISIBLE);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.ll_share_scene) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            shareLink();
            // The report is sent right after the share is started, so it does not wait for the
            // share's outcome.
            reportShare();
            // WeChat shares close the panel right away, and their listener callbacks do not call
            // finish.
            finish();
        } else if (v.getId() == R.id.ll_share_friends) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            shareLink();
            reportShare();
            finish();
        } else if (v.getId() == R.id.ll_wb_sina) {
            shareMedia = SHARE_MEDIA.SINA;
            shareLink();
            // QQ and Sina skip finish here; shareListener closes the panel once the SDK reports
            // the outcome.
            reportShare();
        }  else if (v.getId() == R.id.ll_qq_scene) {
            shareMedia = SHARE_MEDIA.QQ;
            shareLink();
            reportShare();
        } else if (v.getId() == R.id.ll_copy_link) {
            // Only the link is copied, without the title or the content.
            ClipData clipData = ClipData.newPlainText("text", shareUrl);
            clipboardManager.setPrimaryClip(clipData);
            showToastIfNotEmpty("复制成功");
            finish();
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * 构建链接分享内容并发起分享
     */
    public void shareLink() {
        // 链接类型分享
        UMWeb web = new UMWeb(shareUrl);
        // Default title, used when no suitable text was passed.
        String title = "看孝昌";
        // For Moments the title falls back to the content. Example: with an empty title and
        // content "X", Moments shows "X", while other platforms show the default title.
        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!TextUtils.isEmpty(shareTitle)) {
                title = shareTitle;
            } else if (!TextUtils.isEmpty(shareContent)) {
                title = shareContent;
            }
            web.setTitle(title);
        } else {
            if (!TextUtils.isEmpty(shareTitle)) {
                title = shareTitle;
            }
            web.setTitle(title);
        }
        // A non-empty shareImage is passed to UMImage as given; otherwise the launcher icon
        // resource is used as the thumbnail.
        if (!TextUtils.isEmpty(shareImage)) {
            web.setThumb(new UMImage(this, shareImage));
        } else {
            web.setThumb(new UMImage(this, R.mipmap.ic_launcher_xc));
        }

        // The description is the content when present, otherwise a fixed slogan.
        String desp = "在孝昌，就用看孝昌App";
        if (!TextUtils.isEmpty(shareContent)) {
            desp = shareContent;
        }
        web.setDescription(desp);

        // shareListener receives the SDK callbacks for this share.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 上报分享
     */
    private void reportShare() {
        // Each report runs asynchronously through ApiClient2. Its failure callbacks do nothing, so
        // the user sees nothing when a report fails.
        if (shareType == SHARE_TYPE_1) {
            ApiClient2.getInstance().reportPgcShare(shareId, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    // On success, posts a ShareEvent carrying the same id on the default EventBus
                    // for any subscribers.
                    EventBus.getDefault().post(new ShareEvent(shareId));
                }

                @Override
                public void onFailureMessage(String message) {
                }

                @Override
                public void onFailureCode(String msg, int code) {
                }
            });
        } else if (shareType == SHARE_TYPE_2) {
            ApiClient2.getInstance().reportUgcShare(shareId, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    EventBus.getDefault().post(new ShareEvent(shareId));
                }

                @Override
                public void onFailureMessage(String message) {
                }

                @Override
                public void onFailureCode(String msg, int code) {
                }
            });
        }
    }

    /**
     * Created with the activity. It shows a toast for each outcome and finishes only when
     * shareMedia, not the callback's platform argument, is QQ or Sina.
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showResult(BaseShareActivity.this, "分享成功");
            if (shareMedia == SHARE_MEDIA.QQ||shareMedia==SHARE_MEDIA.SINA) {
                finish();
            }
        }

        /**
         * 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showError(BaseShareActivity.this, "分享失败");
            if (shareMedia == SHARE_MEDIA.QQ||shareMedia==SHARE_MEDIA.SINA) {
                finish();
            }
        }

        /**
         * 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showCancel(BaseShareActivity.this, "分享取消");
            if (shareMedia == SHARE_MEDIA.QQ||shareMedia==SHARE_MEDIA.SINA) {
                finish();
            }
        }
    };

    /**
     * The three static helpers only forward their text to showToastIfNotEmpty on the given
     * activity.
     */
    public static void showResult(BaseShareActivity shareActivity, String result) {
        shareActivity.showToastIfNotEmpty(result);
    }

    public static void showError(BaseShareActivity shareActivity, String error) {
        shareActivity.showToastIfNotEmpty(error);
    }

    public static void showCancel(BaseShareActivity shareActivity, String cancel) {
        shareActivity.showToastIfNotEmpty(cancel);
    }

    /**
     * 跳转到分享的activity
     *
     * @param activity     发起的activity
     * @param shareType    分享类型
     * @param shareId      分享的id
     * @param shareTitle   分享标题
     * @param shareContent 分享内容
     * @param shareImage   分享图标
     * @param shareUrl     分享链接
     */
    public static void startShare(Activity activity, int shareType, String shareId,String shareTitle,
                                  String shareContent, String shareImage, String shareUrl ) {
        // Empty title, content, image or URL values are left out, so the panel reads them as null.
        // The type and id are always put, even when the id is null.
        Intent intent = new Intent(activity, BaseShareActivity.class);
        intent.putExtra("key_share_type", shareType);
        intent.putExtra("key_share_id", shareId);
        if (!TextUtils.isEmpty(shareTitle)) {
            intent.putExtra("key_share_title", shareTitle);
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("key_share_content", shareContent);
        }
        if (!TextUtils.isEmpty(shareImage)) {
            intent.putExtra("key_share_image", shareImage);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            intent.putExtra("key_share_url", shareUrl);
        }
        activity.startActivity(intent);
    }


    /**
     * Makes the status bar draw with a transparent color, then pins the window to the bottom at
     * full width and content height. Touching outside the window closes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentWindow() {
        Window window = getWindow();
        //取消半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.core_transparent));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);
    }

    /**
     * Counts a navigation bar as software only when the device has neither a permanent menu key
     * nor a hardware back key. For example, a device with a hardware back key returns false.
     */
    @SuppressLint("NewApi")
    public static boolean hasSoftwareNavigation(Context context) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !(hasPermanentMenuKey || hasBackKey);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from platform apps that return through onActivityResult on to the UMeng
        // SDK, so it can finish the share and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
