/*
 * Lets the user write a post with a title, body text and up to nine pictures or one video, then
 * pick a channel and publish it, or edit an existing post passed in as "key_news". Picker and
 * camera results arrive in onActivityResult and go into selectedMedia, which the attachment grid
 * shows and which long-press drags reorder. Pressing the right title button checks the text, opens
 * the channel dialog and then runs a chain of steps. A video is compressed first if needed, then
 * the files are size-checked and uploaded, and the returned URLs go to publishPost. The loading
 * dialog and the submit button are held while this chain runs and released by enableSubmit on
 * failure, cancel or success.
 */
package com.lorranix.module.activity.friend;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.adapter.UpLoadAttachAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.module.model.XCUploadVideoBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.TitleBarView;

import app.dialog.BaseDialog;
import app.dialog.FriendAddSortDialog;
import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.PictureHelper;
import app.util.SplashPrefs;
import app.util.ToastUtils2;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Registers itself as the TextWatcher for the body field so the character counter can update on
 * every edit.
 */
public class FriendAddNewActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.ed_clue_title)
    public EditText edClueTitle;

    @BindView(R.id.ed_clue_content)
    public EditText mContent;
    @BindView(R.id.tv_size)
    public TextView tvSize;

    @BindView(R.id.tv_gallery)
    public TextView tvGallery;

    @BindView(R.id.tv_camera)
    public TextView tvCamera;

    @BindView(R.id.tv_permission)
    public TextView tvPermission; //权限提示

    @BindView(R.id.view_transparent)
    public View viewTransparent; //遮罩

    @BindView(R.id.recycler_attach)
    public RecyclerView mAttachView;

    public UpLoadAttachAdapter attachAdapter;

    /**
     * Cap on attachments, checked before opening the gallery or camera and handed to the adapter
     * and the picker.
     */
    public static final int MAX_ATTACH_COUNT = 9;
    /**
     * Attachment list handed to the adapter in initAttachView; picker results, drag moves and
     * compression results all edit it directly. The first entry's MIME type decides whether
     * uploads take the video path or the image path.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>(); //选中的附件资源列表
    /**
     * Starts as the edited post's channel, is replaced by the channel picked in the sort dialog,
     * and is sent with publishPost.
     */
    public String channelId; //频道Id

    public NewsBean newsBean;
    public ItemTouchHelper touchHelper;
    /**
     * Folder where compressed videos are written before upload.
     */
    public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_add_new;
    }

    @Override
    public void loadData() {
        //获取帖子频道分类
        if (CollectionUtils.isEmpty(SplashPrefs.getFriendChannels())) {
            loadThemeLabels();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe-back is turned off for this page's helper, which keeps a stray swipe from closing
        // an unsaved post.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        adjustStatusBar();
        initTitleBar();

        newsBean = (NewsBean) getIntent().getSerializableExtra("key_news");
        // A non-null post means edit mode: the fields and attachments are filled from it before
        // the grid is built, so the adapter starts with them.
        if (newsBean != null ) {
            //帖子修改
            channelId = newsBean.getChannelId();
            edClueTitle.setText(newsBean.getTitle());
            mContent.setText(newsBean.getContent());

            //视频
            if (!TextUtils.isEmpty(newsBean.getVideoUrl())) {
                //视频之清空图集
                if (!CollectionUtils.isEmpty(newsBean.getListPics())) {
                    newsBean.getListPics().clear();
                }

                List<String> videos = new ArrayList<>();
                videos.add(newsBean.getVideoUrl());
                newsBean.setListPics(videos);
            }

            //图片
            if (!CollectionUtils.isEmpty(newsBean.getListPics())) {
                for(String path : newsBean.getListPics()) {
                    LocalMedia local = new LocalMedia();
                    local.setPath(path);
                    // The type is guessed from the path: for example "a/b.mp4" becomes "video" and
                    // "a/b.jpg" becomes "image", so an existing video still blocks further picks.
                    local.setMimeType(path.contains(".mp4") ? "video" : "image");
                    selectedMedia.add(local);
                }
            }
        }

        tvGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        mContent.addTextChangedListener(this);
        initAttachView();
    }

    @Override
    public void onViewClick(View v) {
        // Both buttons refuse once a video is chosen or nine items exist. With items already
        // present, only images can be added, so a video can never sit beside pictures.
        if (v.getId() == R.id.tv_gallery) {
            if (attachAdapter.hasVideo()) { //已选中就不能再重选
                ToastUtils2.show(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }

            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                ToastUtils2.show(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }

            if (attachAdapter.getData().size() > 0) {
                // Existing items are passed as the preselection; the result replaces selectedMedia
                // in onActivityResult rather than being appended.
                PictureHelper.openMultiImageGalleryWithSelected(this, MAX_ATTACH_COUNT, false, attachAdapter.getData());
            } else {
                PictureHelper.openMediaGalleryWithVideo(this, MAX_ATTACH_COUNT, false);
            }
        } else if (v.getId() == R.id.tv_camera) {
            if (attachAdapter.hasVideo()) { //已选中就不能再重选
                ToastUtils2.show(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }

            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                ToastUtils2.show(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }
            openCamera();
        }
    }

    private void loadThemeLabels() {
        // On success the server list is saved with a placeholder entry of id "-1" at index 0.
        // Failures only show a toast, and the submit flow retries the load later.
        ApiClient2.getInstance().getThemeLabels(new ResponseCallBack<BaseResponse<List<XCThemeLabel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<XCThemeLabel>>> response) {
                if (response.body().getResult() != null) {
                    XCThemeLabel rec = new XCThemeLabel("-1", "热帖");
                    // Inserting at index 0 is what lets the submit dialog drop the first entry
                    // with subList(1, size).
                    response.body().getResult().add(0, rec);
                    SplashPrefs.saveFriendChannels(response.body().getResult());
                }
            }

            @Override
            public void onFailureCode(String message, int statusCode) {
                ToastUtils2.show(message == null ? "获取分类类型失败" : message);
            }

            @Override
            public void onFailureMessage(String message) {
                ToastUtils2.show(message == null ? "获取分类类型失败" : message);
            }
        });
    }

    /**
     * Same rule as the button checks in onViewClick, used only to choose enabled or disabled
     * icons.
     */
    private boolean canAddGallery() {
        return  !attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT;
    }

    private boolean canAddCamera() {
        return !attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT;
    }

    private void initAttachView() {
        // Three-column grid. The adapter's add callback and long-press callback tie it back to
        // refreshAttachIcons and the drag helper.
        attachAdapter = new UpLoadAttachAdapter(this, mAttachView, selectedMedia, MAX_ATTACH_COUNT, this);
        attachAdapter.setAddClickListener(limit -> refreshAttachIcons());
        mAttachView.setLayoutManager(new GridLayoutManager(this, 3));
        mAttachView.setAdapter(attachAdapter);
        mAttachView.setNestedScrollingEnabled(false);
        //附件排序控制
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(mAttachView);
        // Drag starts from the adapter's long-press callback as well as from the helper's own
        // long-press setting.
        attachAdapter.setLongClickListener((UpLoadAttachAdapter.OnItemLongClickListener) viewHolder -> touchHelper.startDrag(viewHolder));
    }

    /**
     * Drag-only callback that keeps selectedMedia in the same order as the grid items while the
     * user reorders attachments.
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int fromPosition = viewHolder.getAdapterPosition();
            Log.v("aaaa", "getMovementFlags=" + fromPosition);
            // The position equal to selectedMedia.size() is the item after the last attachment and
            // gets no drag flags. Media items in a grid can move in all four directions; in other
            // layouts they move only up and down.
            int dragFlags = fromPosition == selectedMedia.size() ? 0 : recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = 0;

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            Log.v("aaaa", "fromPosition=" + fromPosition);
            Log.v("aaaa", "toPosition=" + toPosition);

            // Refuses a drop onto the trailing item, so it always stays after the media.
            if (toPosition >= selectedMedia.size()){
                return false;
            }
            // Moves the item by swapping its neighbours one step at a time. For example, moving
            // from 0 to 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A, the same result as
            // notifyItemMoved shows.
            if ( fromPosition < toPosition ){
                for ( int i = fromPosition; i < toPosition ; i++ ){
                    Collections.swap(selectedMedia, i, i + 1);
                }
            }else{
                for ( int i = fromPosition; i > toPosition ; i-- ){
                    Collections.swap(selectedMedia, i, i-1);
                }
            }

            attachAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }
    };

    /**
     * The right button runs the whole submit flow. Validation failures return early with a toast
     * and leave the button enabled.
     */
    private void initTitleBar() {
        titleBar.setLeftSmallText(getString(R.string.cancel));
        titleBar.showRightBtn();
        titleBar.setLeftSmallClickListener(() -> finish());
        titleBar.setRightBtnClickListener(()-> {
            if (TextUtils.isEmpty(edClueTitle.getText().toString().trim())) {
                ToastUtils2.show("请为您的帖子添加一个不超过15字的标题！");
                return;
            }

            if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                ToastUtils2.show("输入内容不能为空和空格哦！");
                return;
            }

            List<XCThemeLabel> channels = SplashPrefs.getFriendChannels();
            // With no cached channels, the submit is stopped and the channel load is restarted;
            // the user has to press again once it finishes.
            if (CollectionUtils.isEmpty(channels)) {
                ToastUtils2.show("获取分类类型失败");
                loadThemeLabels();
                return;
            }
            // Skips index 0, the placeholder that loadThemeLabels inserted, and preselects the
            // current channelId.
            FriendAddSortDialog dialog = new FriendAddSortDialog(this, channels.subList(1, channels.size()), channelId);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The chosen label becomes channelId before anything is uploaded, so publishArticle
            // sends it. A post without attachments is published with no URLs and no poster.
            dialog.setListener(label -> {
                channelId = label;
                if (selectedMedia.size() > 0) {
                    uploadSelected();
                } else {
                    publishArticle(null, null);
                }
            });

            if (!isFinishing()) {
                dialog.show();
            }
        });
    }

    private void uploadSelected() {
        // Only the first item is checked because a video is always the sole attachment.
        if (PictureMimeType.isHasVideo(selectedMedia.get(0).getMimeType())) {
            compressVideoThenUpload();
        } else {
            checkAttachSizeAndUpload(selectedMedia);
        }
    }

    private void compressVideoThenUpload() {
        // The output file name is a timestamp in the current locale, for example
        // out_VID_20240101_120000.mp4 in the downloads folder.
        String newName = downloadDir + File.separator + "out_VID_"  + new SimpleDateFormat("yyyyMMdd_HHmmss", getCurrentLocale()).format(new Date()) + ".mp4";
        // Videos longer than 10,000 ms are compressed and sent through the size check. Shorter
        // ones go straight to upload with their original path.
        if (selectedMedia.get(0).getDuration() > 10 * 1000) { // 原视频超过10s才压缩
            Log.v("aaaa", "压缩");
            VideoCompress.compressVideoLow(selectedMedia.get(0).getPath(), newName, new VideoCompress.CompressListener() {
                @Override
                public void onFail() {
                    ToastUtils2.show("视频压缩失败了，换一个在试试吧");
                    LoadingHelper.dismissLoading();
                }

                @Override
                public void onProgress(float progress) {
                    Log.v("aaaa", progress + "%");
                }

                @Override
                public void onStart() {
                    LoadingHelper.showLoading(FriendAddNewActivity.this);
                    LoadingHelper.hud.setLabel("视频正在压缩中");
                }

                // The compressed file replaces the original as the only attachment before the 30MB
                // check, so the upload sends the smaller file.
                @Override
                public void onSuccess() {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(newName);
                    localMedia.setMimeType("video");

                    selectedMedia.clear();
                    selectedMedia.add(localMedia);
                    checkAttachSizeAndUpload(selectedMedia);
                }
            });
        } else {
            Log.v("aaaa", "不压缩");
            uploadAttachments(selectedMedia);
        }
    }

    /**
     * Adds up each item's size, preferring the compressed path when set. Null entries are skipped
     * and a null list does nothing. For example, three 12MB images total 36MB, which goes over
     * 31457280 bytes (30 × 1024 × 1024), so a toast shows and the submit button comes back.
     */
    public void checkAttachSizeAndUpload(ArrayList<LocalMedia> body) {
        if (body != null) {
            long totalSize = 0;
            for (int index = 0; index < body.size(); index++) {
                if (body.get(index) != null) {
                    totalSize += PictureHelper.getFileSize(!TextUtils.isEmpty(body.get(index).getCompressPath())? body.get(index).getCompressPath() : body.get(index).getPath());
                }
            }

            // 附件总大小上限 30MB
            if (totalSize > 31457280L) {
                ToastUtils2.show(getString(R.string.core_errcode_attach_overflowwer));
                enableSubmit();
                return;
            }
            uploadAttachments(body);
        }
    }

    private void openCamera() {
        // When the permission is missing, a banner explains the reason while the system request is
        // shown. The banner is hidden on grant, on a plain denial, or from the settings dialog.
        if (PermissionUtils.isGranted(new String[]{"CAMERA"})) {
            // As with the gallery, existing attachments limit the camera to photos; an empty list
            // allows photo or video.
            if (attachAdapter.getData().size() > 0) {
                PictureHelper.openImageCamera(this);
            } else {
                PictureHelper.openMediaCamera(this);
            }
        } else {
            //主动提示申请相机权限
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能可以拍照和录制视频，示例资讯需要获取您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> list) {
                    tvPermission.setVisibility(View.GONE);
                    if (attachAdapter.getData().size() > 0) {
                        PictureHelper.openImageCamera(FriendAddNewActivity.this);
                    } else {
                        PictureHelper.openMediaCamera(FriendAddNewActivity.this);
                    }
                }

                @Override
                public void onDenied(List<String> neverAsk, List<String> temp) {
                    // A non-empty never-ask list means the system will not prompt again, so only
                    // the app settings page can grant access.
                    if (!ObjectUtils.isEmpty(neverAsk)) {
                        showPermissionDialog("该功能需要获取您的相机权限，请通过应用设置将相机权限打开");
                    } else {
                        tvPermission.setVisibility(View.GONE);
                    }
                }
            }).request();
        }
    }

    /**
     * The first attachment's type picks the endpoint. The video upload returns one URL plus a
     * poster; the image upload returns a URL list and no poster. Both store the request in call so
     * the cancel hook can abort it.
     */
    private void uploadAttachments(ArrayList<LocalMedia> body) {
        List<String> images = new ArrayList<>();
        if (PictureMimeType.isHasVideo(selectedMedia.get(0).getMimeType())) {
            LoadingHelper.showLoading(this);
            LoadingHelper.hud.setLabel("附件正在上传中");
            call = ApiClient2.getInstance().uploadVideo(body, new ResponseCallBack<BaseResponse<XCUploadVideoBean>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<XCUploadVideoBean>> response) {
                    if (response.body().getResult() != null) {
                        List<String> videoUrls = new ArrayList<>();
                        videoUrls.add(response.body().getResult().getVideoUrl());
                        publishArticle(videoUrls, response.body().getResult().getVideoPoster());
                    }
                }

                @Override
                public void onFailureCode(String message, int statusCode) {
                    ToastUtils2.show(message == null ? "上传附件失败" : message);
                    enableSubmit();
                }

                @Override
                public void onFailureMessage(String message) {
                    ToastUtils2.show(message == null ? "上传附件失败" : message);
                    enableSubmit();
                }
            });
        } else {
            LoadingHelper.showLoading(this);
            LoadingHelper.hud.setLabel("附件正在上传中");
            call = ApiClient2.getInstance().uploadImages(body, new ResponseCallBack<BaseResponse<List<String>>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<List<String>>> response) {
                    if (response.body().getResult() != null) {
                        images.addAll(response.body().getResult());
                        publishArticle(images, null);
                    }
                }

                @Override
                public void onFailureCode(String message, int statusCode) {
                    ToastUtils2.show(message == null ? "上传附件失败" : message);
                    enableSubmit();
                }

                @Override
                public void onFailureMessage(String message) {
                    ToastUtils2.show(message == null ? "上传附件失败" : message);
                    enableSubmit();
                }
            });
        }

    }

    /**
     * Swaps each button's top icon between the _p and _n drawables to match whether another item
     * may be added.
     */
    private void refreshAttachIcons() {
        setTopDrawable(tvGallery, canAddGallery() ? R.drawable.core_icon_gallery_p : R.drawable.core_icon_gallery_n);
        setTopDrawable(tvCamera, canAddCamera() ? R.drawable.core_icon_camera_p : R.drawable.core_icon_camera_n);
    }

    private void setTopDrawable(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Both buttons hide the permission banner; the positive one also opens this app's system
     * settings page.
     */
    private void showPermissionDialog(String msg) {
        BaseDialog.Builder dialog = new BaseDialog.Builder(this);
        dialog.setMessage(msg);
        dialog.setNegativeButton(R.string.core_cancel, (dialog1, which) -> {
            tvPermission.setVisibility(View.GONE);
        });
        dialog.setPositiveButton(R.string.core_set, (dialog1, which) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.create().show();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleApi24(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static Locale getLocaleLegacy(Configuration configuration) {
        return  configuration.locale;
    }

    /**
     * The first locale from getLocales() is used on API 24 and up, and the deprecated locale field
     * below that; the result only formats the video file name.
     */
    private Locale getCurrentLocale() {
        Configuration configuration = getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getLocaleApi24(configuration) : getLocaleLegacy(configuration);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initListener() {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FriendAddNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The post is sent as a serializable extra under "key_news", the key that initData reads.
     */
    public static void launchWithNews (Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, FriendAddNewActivity.class);
        intent.putExtra("key_news", newsBean);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Gallery results replace the whole list, which is right because the picker was opened
            // with the current items preselected.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { //相册选择的
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (!CollectionUtils.isEmpty(result) && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                    // Clips shorter than 3,000 ms or longer than 60,000 ms are dropped with a
                    // toast, and selectedMedia is left as it was.
                    if (result.get(0).getDuration() < 3 * 1000) { //视频长度不能低于3秒
                        ToastUtils2.show("视频长度不能低于3秒");
                        return;
                    }
                }

                if (!CollectionUtils.isEmpty(result) && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                    if (result.get(0).getDuration() > 60 * 1000) { //视频长度不能大于60s
                        ToastUtils2.show("视频长度不能大于60秒");
                        return;
                    }
                }

                selectedMedia.clear();
                selectedMedia.addAll(result);
                attachAdapter.notifyDataSetChanged();
                refreshAttachIcons();
            } else if (requestCode == 909) { //摄像头新增的
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);

                //限定最小视频时长
                if (!CollectionUtils.isEmpty(result) && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                    if (result.get(0).getDuration() < 3 * 1000) { //视频长度不能低于3秒
                        ToastUtils2.show("视频长度不能低于3秒");
                        return;
                    }
                }

                //限定最大视频时长
                if (!CollectionUtils.isEmpty(result) && PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                    if (result.get(0).getDuration() > 60 * 1000) { //视频长度不能大于60s
                        ToastUtils2.show("视频长度不能大于60秒");
                        return;
                    }
                }

                selectedMedia.addAll(result);
                attachAdapter.notifyDataSetChanged();
                refreshAttachIcons();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 3000; for example, 12 characters reads "12/3000".
        // Nothing here stops input past that.
        tvSize.setText(s.length() + "/3000");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Last step of every submit path. images holds uploaded URLs or is null, and videoPoster is
     * set only for a video. Success shows a toast, restores the button and closes the page.
     */
    private void publishArticle(List<String> images, String videoPoster) {
        // Shows the loading dialog again and locks the button before the request, so a second tap
        // cannot publish twice.
        setupCancelUpload();
        LoadingHelper.hud.setLabel("内容正在发布中");

        call = ApiClient2.getInstance().publishPost(edClueTitle.getText().toString().trim(), mContent.getText().toString().trim(), channelId, images, videoPoster, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("新增成功");
                enableSubmit();
                finish();
            }

            @Override
            public void onFailureCode(String message, int statusCode) {
                ToastUtils2.show(message == null ? "新增信息失败" : message);
                enableSubmit();
            }

            @Override
            public void onFailureMessage(String message) {
                ToastUtils2.show(message == null ? "新增信息失败" : message);
                enableSubmit();
            }
        });
    }

    /**
     * Shared exit for every failure, cancel and success: it hides loading and makes the right
     * button selectable and clickable again.
     */
    private void enableSubmit() {
        LoadingHelper.dismissLoading();
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    private void setupCancelUpload() {
        LoadingHelper.showLoading(this);
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        // Cancelling the loading dialog aborts whichever request was last stored in call and
        // unlocks submit. If call is null the dialog closes but the button stays locked.
        LoadingHelper.hud.setCancellable(dialog -> {
            if (call != null) {
                call.cancel();
                enableSubmit();
            }
        });
    }
}
