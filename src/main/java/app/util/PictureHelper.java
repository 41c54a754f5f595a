/*
 * Configures and launches PictureSelector screens (gallery, camera and preview) from either an
 * Activity or a Fragment, and plugs in shared engines: Glide for image loading, Luban for
 * compression and UCrop for cropping. Each launcher first turns the caller into a PictureSelector
 * and returns silently for any other object. It then chains options and starts the screen under a
 * PictureConfig request code. The nested handlers serve the picker's permission hooks. One
 * overlays an explanation view tagged with explainViewTag while the system prompt is up and
 * removes it on dismiss; the other offers a dialog that leads to app settings after a denial.
 * Camera output goes to a Sandbox folder under the app's external files directory.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.GlideEngine;
import app.dialog.BaseDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * description 图片选择器助手
 */
public final class PictureHelper {

    //权限解释说明界面
    public static final String explainViewTag = "TAG_EXPLAIN_VIEW";

    /**
     * Single-image picker, and the only launcher here that installs CropEngineImpl, so a chosen
     * picture goes through UCrop with the options from createCropOptions. A caller that is neither
     * an Activity nor a Fragment, including null, makes it return without opening anything.
     */
    public static void openImageGallery(Object object, boolean isDisplayCamera) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new CropEngineImpl())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Mixed image and video picker in multiple mode. maxVideoSelectNum caps the whole selection
     * through setMaxSelectNum, while setMaxVideoSelectNum(1) holds videos to one. For example,
     * with 9 a user can take up to 9 items, of which at most one is a video of 3 to 600 seconds.
     * No crop engine is set, so nothing is cropped.
     */
    public static void openMediaGalleryWithVideo(Object object, int maxVideoSelectNum, boolean isDisplayCamera) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isPreviewVideo(true)//视频是否可预览
                .setMaxVideoSelectNum(1)//当前允许选择的视频数量
                .setMaxSelectNum(maxVideoSelectNum)
                .setSelectMaxDurationSecond(600)//允许选择的视频最大时长
                .setSelectMinDurationSecond(3)//允许选择的视频最小时长
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Same image-and-video source as openMediaGalleryWithVideo but in single mode, with no
     * duration limits and no crop; GIFs stay selectable.
     */
    public static void openMediaGallery(Object object, boolean isDisplayCamera) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isPreviewVideo(true)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择相册多图
     */
    public static void openMultiImageGallery(Object object, int maxSelectNum, boolean isDisplayCamera) {
        // Resolves the caller like the other launchers; maxSelectNum goes straight to
        // setMaxSelectNum as the cap, and images are compressed but not cropped.
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .setMaxSelectNum(maxSelectNum)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择相册多图
     */
    public static void openMultiImageGalleryWithSelected(Object object, int maxSelectNum, boolean isDisplayCamera, List<LocalMedia> localMediaList) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        // Identical to openMultiImageGallery except that setSelectedData preloads localMediaList
        // as the starting selection when the picker opens.
        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .isMaxSelectEnabledMask(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(localMediaList)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera directly for a photo. The activity is needed only to build the output
     * folder through getSandboxDir, so a Fragment caller must be attached for getActivity() to
     * supply it. Unlike the gallery launchers, it finishes with forResultActivity rather than
     * forResult.
     */
    public static void openImageCamera(Object object) {
        Activity activity = null;
        PictureSelector selector = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setOutputCameraDir(getSandboxDir(activity))
                .forResultActivity(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Camera for photo or video. Recordings are limited to 3 to 600 seconds, the same window
     * openMediaGalleryWithVideo applies to picked videos, and output lands in the same Sandbox
     * folder.
     */
    public static void openMediaCamera(Object object) {
        Activity activity = null;
        PictureSelector selector = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openCamera(SelectMimeType.ofAll())
                .setCompressEngine(new CompressEngineImpl())
                .setPermissionDescriptionListener(new PermissionDescriptionHandler())
                .setPermissionDeniedListener(new PermissionDeniedHandler())
                .setRecordVideoMaxSecond(600)//录制视频最大秒数
                .setRecordVideoMinSecond(3)//录制视频最小秒数
                .setOutputCameraDir(getSandboxDir(activity))
                .forResultActivity(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * 预览图片
     */
    public static void openPreviewImages(Object object, List<LocalMedia> localMediaList) {
        // Starts the preview at the first item. localMediaList must really be an ArrayList,
        // because the cast below throws ClassCastException for any other List type.
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null) {
            return;
        }
        selector.openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(0, false, (ArrayList<LocalMedia>) localMediaList);
    }

    /**
     * Delegates to createCropOptions, so every call returns a new Options object that a caller can
     * change without touching other crops.
     */
    public static UCrop.Options getCropOptions() {
        return createCropOptions();
    }

    public static UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // Dims the area outside a circular frame, and setMaxScaleMultiplier(100) lets the user
        // zoom far into the image while cropping.
        options.setCircleDimmedLayer(true);
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);//是否禁止多裁切
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * Entry points called by PermissionDescriptionHandler; each forwards its arguments unchanged
     * to the add or remove method below.
     */
    public static void showPermissionExplain(boolean isActivity, ViewGroup containerView, String[] permissionArray) {
        addPermissionExplainView(isActivity, containerView, permissionArray);
    }

    public static void hidePermissionExplain(ViewGroup containerView) {
        removePermissionExplainView(containerView);
    }

    //添加权限解释View提示
    public static void addPermissionExplainView(boolean isActivity, ViewGroup containerView, String[] permissionArray) {
        // Padding and side margins are converted once from 10 dp and 15 dp to pixels for the
        // current screen density.
        int p10 = DensityUtil.dip2px(containerView.getContext(), 10);
        int p15 = DensityUtil.dip2px(containerView.getContext(), 15);
        String permissionName = "";
        String permissionDesc = "";
        // Only permissionArray[0] chooses the text, so the array must hold at least one entry;
        // anything other than the camera permission or RECORD_AUDIO falls back to the storage
        // text. permissionName must equal the first line of permissionDesc, because its length
        // bounds the heading spans below.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            permissionName = "相机权限使用说明";
            permissionDesc = "相机权限使用说明\n用于拍照/录视频，示例应用需要获取您设备的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。";
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            // isActivity picks the microphone wording over the plain recording wording;
            // PermissionDescriptionHandler always passes false, so it gets the recording text.
            if (isActivity) {
                permissionName = "麦克风权限使用说明";
                permissionDesc = "麦克风权限使用说明\n用于录视频时采集声音，示例应用需要获取您设备的麦克风权限。允许后，您可以随时通过手机系统设置对授权进行管理。";
            } else {
                permissionName = "录音权限使用说明";
                permissionDesc = "录音权限使用说明\n用于采集声音，示例应用需要获取您设备的录音权限。允许后，您可以随时通过手机系统设置对授权进行管理。";
            }
        } else {
            permissionName = "存储权限使用说明";
            permissionDesc = "存储权限使用说明\n用于写入/读取图片、视频信息，示例应用需要获取您设备的存储权限。允许后，您可以随时通过手机系统设置对授权进行管理";
        }
        MediumBoldTextView tvPermissionSelector = new MediumBoldTextView(containerView.getContext());
        // The tag lets removePermissionExplainView find this view later without anyone holding a
        // reference to it.
        tvPermissionSelector.setTag(explainViewTag);
        tvPermissionSelector.setTextSize(14);
        tvPermissionSelector.setTextColor(Color.parseColor("#333333"));
        tvPermissionSelector.setPadding(p10, p15, p10, p15);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(permissionDesc);
        // Both spans run from 0 to permissionName.length(), which is the heading line only. For
        // the camera text that is 8 characters, so just the heading is enlarged to 16 dp and
        // recoloured, while the body keeps the 14 set on the view.
        spannableBuilder.setSpan(
                new AbsoluteSizeSpan(DensityUtil.dip2px(containerView.getContext(), 16)),
                0,
                permissionName.length()
                , Spannable.SPAN_INCLUSIVE_INCLUSIVE);   //fontsize使用的是像素
        spannableBuilder.setSpan(
                new ForegroundColorSpan(0xFF333333),
                0,
                permissionName.length()
                , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvPermissionSelector.setText(spannableBuilder);
        Drawable explainDrawable = ContextCompat.getDrawable(containerView.getContext(), com.lorranix.R.drawable.ps_demo_permission_desc_bg);
        tvPermissionSelector.setBackground(explainDrawable);
        // The LayoutParams type must match the container. A RelativeLayout root gets a top margin
        // equal to the status bar height, while a ConstraintLayout root anchors the view under the
        // child with id title_bar and to the parent's left edge.
        if (isActivity) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = DensityUtil.getStatusBarHeight(containerView.getContext());
            layoutParams.leftMargin = p10;
            layoutParams.rightMargin = p10;
            containerView.addView(tvPermissionSelector, layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topToBottom = com.lorranix.R.id.title_bar;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = p10;
            layoutParams.rightMargin = p10;
            containerView.addView(tvPermissionSelector, layoutParams);
        }
    }

    //移除说明View提示
    public static void removePermissionExplainView(ViewGroup containerView) {
        // Removes only the first view carrying the tag, so two show calls without a hide in
        // between leave one explanation on screen.
        View permissionExplainView = containerView.findViewWithTag(explainViewTag);
        containerView.removeView(permissionExplainView);
    }

    //获取文件大小
    public static long getFileSize(String path) {
        // A missing file and an empty file both yield 0, so the result alone cannot tell them
        // apart.
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    //沙盒目录
    public static String getSandboxDir(Activity activity) {
        // An empty type gives the root of the app's external files directory. The returned path
        // ends with a separator, so callers can append a file name directly.
        File externalFilesDir = activity.getExternalFilesDir("");
        File sandboxDir = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!sandboxDir.exists()) {
            sandboxDir.mkdirs();
        }
        return sandboxDir.getAbsolutePath() + File.separator;
    }

    /**
     * Shows the explanation over the picker fragment's own view, always with isActivity false, so
     * the ConstraintLayout path applies. The fragment must have its view.
     */
    public static class PermissionDescriptionHandler implements OnPermissionDescriptionListener {

        @Override
        public void onDismiss(Fragment fragment) {
            // Casts the fragment view directly, so at dismiss time it must be a non-null
            // ViewGroup; the show path below checks with instanceof instead.
            ViewGroup containerView = (ViewGroup) fragment.getView();
            PictureHelper.hidePermissionExplain(containerView);
        }

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View containerView = fragment.getView();
            if (containerView instanceof ViewGroup) {
                PictureHelper.showPermissionExplain(false, (ViewGroup) containerView, permissionArray);
            }
        }
    }

    public static class PermissionDeniedHandler implements OnPermissionDeniedListener {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
            // Only permissionArray[0] picks the message, in the same order as
            // addPermissionExplainView: camera first, then RECORD_AUDIO, then storage as the
            // fallback.
            String permissionName = "";
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                permissionName = "该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开";
            } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
                permissionName = "该功能需要获取您设备的录音权限，请通过应用设置将设备录音权限打开";
            } else {
                permissionName = "该功能需要获取您设备的存储权限，请通过应用设置将设备存储权限打开";
            }
            BaseDialog.Builder builder = new BaseDialog.Builder(fragment.getContext());
            builder.setMessage(permissionName);
            builder.setNegativeButton(com.lorranix.R.string.core_cancel, null);
            // The positive button sends the user to the app's settings page through
            // PermissionUtil, passing along the requestCode the picker supplied.
            builder.setPositiveButton(com.lorranix.R.string.core_set, (dialog, which) -> {
                PermissionUtil.goIntentSetting(fragment, requestCode);
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.create().show();

        }
    }

    /**
     * 压缩处理
     */
    public static class CompressEngineImpl implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban compresses the given Uris and reports each file through the listener, keyed by
            // its source string, so the picker can match results to inputs. ignoreBy(100) leaves
            // files at or below that size threshold uncompressed.
            Luban.with(context).load(source).ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source's extension and falls back to .jpg when the path
                            // has no dot. For example, ".../IMG_1.png" becomes a name built by
                            // DateUtils.getCreateFileName with the prefix CMP_ and ending in
                            // ".png".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Because && binds tighter than ||, this reads as (image path not
                            // starting with http) or (not a GIF). A remote JPEG passes through the
                            // second test, and a local GIF passes through the first.
                            return PictureMimeType.isUrlHasImage(path)
                                    && !PictureMimeType.isHasHttp(path)
                                    || !PictureMimeType.isUrlHasGif(path);
                        }
                    }).setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // call may be null, so a result is delivered only when a listener was
                            // given; the compressed file's absolute path is paired with the
                            // original source.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }

                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failed compression reports null in place of a path for that
                            // source.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * 裁剪处理
     */
    public static class CropEngineImpl implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // dataSource is handed to UCrop as-is together with the source and destination Uris,
            // and each crop gets fresh options.
            UCrop.Options options = getCropOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips loading when ActivityStateUtil rejects the context, and decodes at 180
                    // by 180 so the thumbnails stay small.
                    if (!ActivityStateUtil.isContextValid(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Decodes the Uri as a Bitmap limited to maxWidth by maxHeight and passes it
                    // to UCrop through call, when call is non-null.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the target, the callback receives null rather than
                            // the old bitmap.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // requireActivity() throws IllegalStateException if the fragment is detached. The
            // fragment itself is also passed, so the crop result comes back to it under
            // requestCode.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

}
