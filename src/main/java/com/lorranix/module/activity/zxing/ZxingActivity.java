/*
 * A scanning screen that hosts a camera capture fragment and can also decode a code from an image
 * picked in the gallery. The launch helpers set an optional "key_value" and "key_type". initData
 * reads them, wires the clicks, asks for camera permission and installs the fragment. Decoded text
 * arrives either through onScanSuccess from the camera or through onActivityResult from the
 * picker. When resultType is above zero, the text is combined with sourceValue and opened in the
 * in-app browser. Otherwise it goes back to the caller under SCAN_RESULT with RESULT_SCAN_OK.
 * During each permission request tvPermission shows an explanation, and it is hidden once the user
 * answers.
 */
package com.lorranix.module.activity.zxing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.weights.zxing.activity.CaptureFragment;

import app.glide.IntentExtras;
import app.dialog.BaseDialog;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.core.scan.zxing.helper.ZxingHelper;
import app.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import app.barcode.core.ScanResult;
import app.system.bar.StatusBarHelper;

import java.util.List;

public class ZxingActivity extends BaseActivity implements ZxingHelper.ResultListener {
    @BindView(R.id.fl_my_container)
    public FrameLayout flMyContainer;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_photos)
    public ImageView ivPhotos;
    @BindView(R.id.photos)
    public LinearLayout llPhotos;
    @BindView(R.id.iv_liaght)
    public ImageView ivLiaght;
    @BindView(R.id.tv_liaght)
    public TextView tvLiaght;
    @BindView(R.id.light)
    public LinearLayout llLiaght;
    @BindView(R.id.iv_mine_zxing)
    public ImageView ivMineZxing;
    @BindView(R.id.minezxing)
    public LinearLayout llMineZxing;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    /**
     * Mirrors whether the flashlight is on. Only the light toggle in onClick changes it, so it
     * starts as off.
     */
    public boolean flag = false;


    /**
     * Request code used by both startForResult helpers. The caller matches it in its own
     * onActivityResult.
     */
    public static final int REQUEST_SCAN = 234;
    /**
     * Request code for the gallery picker, checked in onActivityResult before decoding.
     */
    public static final int REQUEST_PICK_IMAGE = 1103;
    public static final int RESULT_CODE_CANCEL = 233;
    public static final int RESULT_CODE_ERROR = 222;
    /**
     * Result code sent back together with the scanned text, and with key_value when one was given.
     */
    public static final int RESULT_SCAN_OK = 235;
    /**
     * Result code set, with no data, when the back icon is pressed.
     */
    public static final int RESULT_BACK = 236;

    /**
     * type 0：扫码结果直接返回，>0：在浏览器中打开扫码结果
     */
    public int resultType = 0;
    /**
     * Comes from the "key_value" extra. It is echoed back with the result or appended to the
     * opened link. It is null when started through startForResult.
     */
    public String sourceValue;

    /**
     * Each call to showCaptureFragment replaces this, including the call made after a failed scan.
     */
    public CaptureFragment captureFragment;

    /**
     * Static entry used by the anonymous permission callbacks to reach the settings dialog.
     */
    public static void showMessage(final ZxingActivity context, String msg) {
        context.showSettingsDialog(msg);
    }

    /**
     * Both buttons hide the explanation text. The positive button also opens this app's system
     * details page, where the permission can still be granted.
     */
    private void showSettingsDialog(String msg) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage(msg);

        builder.setNegativeButton(R.string.core_cancel, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
        });
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });

        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);

        builder.create().show();
    }

    /**
     * 创建扫码界面并放入容器
     */
    private void showCaptureFragment() {
        // A new fragment is built each time. replace removes any earlier one from the container,
        // so only one capture fragment is shown.
        captureFragment = new CaptureFragment();
        ZxingHelper.setupCapture(captureFragment, R.layout.zxing_camera);

        // The listener is set before the commit so that scan results reach onScanSuccess and
        // onScanFailed.
        captureFragment.setResultListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void checkCameraPermission() {
        // If permission is already granted, nothing happens and the explanation stays hidden.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            tvPermission.setVisibility(View.VISIBLE);

            tvPermission.setText("为确保您能使用扫一扫、刷脸、拍摄照片及视频等服务，示例应用需要申请您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");

            PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    tvPermission.setVisibility(View.GONE);
                }
                @Override
                public void onDenied(List<String> foreverDenied, List<String> denied) {
                    // A non-empty foreverDenied list means the system will not ask again, so the
                    // only way left is the settings dialog. A plain denial just hides the text.
                    if (!CollectionUtils.isEmpty(foreverDenied)) {
                        showMessage(ZxingActivity.this, "该功能需要使用照相机，请通过应用设置将照相机权限打开");
                    } else {
                        tvPermission.setVisibility(View.GONE);
                    }
                }
            }).request();

        }
    }

    private void pickImageFromGallery() {

        // Both storage permissions are needed. If they are granted, the picker opens at once; if
        // not, the same picker intent is sent from onGranted after the request.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
            intents.addCategory(Intent.CATEGORY_OPENABLE);
            intents.setType("image/*");
            startActivityForResult(intents, REQUEST_PICK_IMAGE);
        } else {
            tvPermission.setVisibility(View.VISIBLE);

            tvPermission.setText("为确保您能在相册中选择或保存图片，示例应用需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");

            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    tvPermission.setVisibility(View.GONE);
                    Intent intents = new Intent(Intent.ACTION_GET_CONTENT);
                    intents.addCategory(Intent.CATEGORY_OPENABLE);
                    intents.setType("image/*");
                    startActivityForResult(intents, REQUEST_PICK_IMAGE);
                }
                @Override
                public void onDenied(List<String> foreverDenied, List<String> denied) {
                    // A permanent denial leads to the settings dialog, as with the camera. A plain
                    // denial hides the text and opens no picker.
                    if (!CollectionUtils.isEmpty(foreverDenied)) {
                        showMessage(ZxingActivity.this, "该功能需要访问您的相册，请通过应用设置将设备存储权限打开");
                    } else {
                        tvPermission.setVisibility(View.GONE);
                    }
                }
            }).request();
        }
    }

    @Override
    public void initView() {}

    @Override
    public void initData(Bundle savedInstanceState) {
        sourceValue = getIntent().getStringExtra("key_value");
        // key_type defaults to 0, so the startForResult helpers, which leave it out, return the
        // text instead of browsing.
        resultType = getIntent().getIntExtra("key_type", 0);
        setClickListener(ivBack);
        setClickListener(llPhotos);
        setClickListener(llLiaght);
        setClickListener(llMineZxing);
        /*获取用户动态权限 相机*/
        checkCameraPermission();
        showCaptureFragment();

        setupAfterInit();
    }

    @Override
    public void initImmersionBarWithColor() {
        StatusBarHelper.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.core_black)
                .fitsSystemWindows(false).init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data are handled. The result code is not checked.
        if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            data.getData();
            getContentResolver();
            // 解析相册中所选图片的二维码
            ScanResult scanResult = ZxingHelper.decodeImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? resolveImagePath(data) : getPathFromIntent(data));
            // A null result shows a failure toast. A non-null result with empty text does nothing
            // and leaves the screen open.
            if (scanResult != null) {
                if (scanResult.getText().length() > 0) {
                    if (resultType > 0) {
                        // The new thread only posts the work back to the main thread, so the
                        // browser launch and finish run on the UI thread.
                        new Thread(() -> runOnUiThread(() -> {
                            String linkUrl = StringUtils.appendTokenParam(scanResult.getText(), sourceValue);
                            SimpleBrowserActivity.launch(ZxingActivity.this, "扫码详情", linkUrl, SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                            finish();
                        })).start();
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(IntentExtras.SCAN_RESULT, scanResult.getText());
                        // key_value is added only when it is non-empty, so callers get no extra at
                        // all when there was no value.
                        if (!TextUtils.isEmpty(sourceValue)) {
                            resultIntent.putExtra("key_value", sourceValue);
                        }
                        setResult(RESULT_SCAN_OK, resultIntent);
                        finish();
                    }
                }
            } else {
                ToastUtils2.showToast("解析失败", true);
            }
        }
    }

    @Override
    public void initListener() {
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        if (v.equals(llPhotos)) {
            pickImageFromGallery();
            return;
        }
        if (v.equals(llLiaght)) {
            // When flag is true, the torch is turned off with white text and the off icon. When it
            // is false, the torch is turned on with the highlight colour and the on icon.
            if (flag) {
                //关闭闪关灯
                ZxingHelper.setFlashlight(false);
                flag = false;
                tvLiaght.setTextColor(getResources().getColor(R.color.white));
                ivLiaght.setImageResource(R.drawable.zxing_light_off);
            } else {
                //开启闪关灯
                ZxingHelper.setFlashlight(true);
                flag = true;
                tvLiaght.setTextColor(getResources().getColor(R.color.word_zxing));
                ivLiaght.setImageResource(R.drawable.zxing_light_on);
            }
            return;
        }
        if (v.equals(llMineZxing)) {
            return;
        }
        if (v.equals(ivBack)) {
            setResult(RESULT_BACK);
            finish();
            return;
        }
    }
    /**
     * 在用户选择打开或拒绝权限后就会通知应用程序,权限处理的结果.而且该方法的调用是在主线程中的.
     *
     * @param requestCode  此常数用于区分请求
     * @param permissions  代表请求的权限名字
     * @param grantResults 代表每个权限的处理结果,其实也就是一个数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only defers to the superclass and adds nothing here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Starts with no extras, so resultType stays 0 and the text comes back under REQUEST_SCAN.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, ZxingActivity.class);
        activity.startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * Same as startForResult, but the value is sent back as "key_value" next to the scan text.
     */
    public static void startForResultWithValue(Activity activity, String value) {
        Intent intent = new Intent(activity, ZxingActivity.class);
        intent.putExtra("key_value", value);
        activity.startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * Starts without a request code. The type decides in the result handlers whether the text
     * opens in the browser.
     */
    public static void startWithType(Activity activity, int type, String value) {
        Intent intent = new Intent(activity, ZxingActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_value", value);
        activity.startActivity(intent);
    }

    @Override
    public void onScanSuccess(Bitmap bitmap, String result) {

        // Null or empty text shows a toast and returns without finishing, so the screen stays
        // open.
        if (result == null || result.length() <= 0) {
            ToastUtils2.showToast("解析失败，请重试");
            return;
        } else {
            // Text that passes the check is logged before one of the two branches below handles
            // it.
            Log.i("扫描结果==", result);
        }
        if (resultType > 0) {
            new Thread(() -> runOnUiThread(() -> {
                String linkUrl = StringUtils.appendTokenParam(result, sourceValue);
                SimpleBrowserActivity.launch(ZxingActivity.this, "扫码详情", linkUrl, SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                finish();
            })).start();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(IntentExtras.SCAN_RESULT, result);

            if (!TextUtils.isEmpty(sourceValue)) {
                resultIntent.putExtra("key_value", sourceValue);
            }
            setResult(RESULT_SCAN_OK, resultIntent);
            finish();
        }
    }

    @TargetApi(19)
    private String resolveImagePath(Intent intent) {
        String imagePath = null;
        Uri uri = intent.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) { // MediaProvider
                // For example, docId "image:42" splits into "image" and "42", and the selection
                // becomes "_id=42".
                String id = docId.split(":")[1];  // 解析出数字格式id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { //DownloadsProvider
                if (TextUtils.isDigitsOnly(docId)) {
                    // For example, docId "17" passes isDigitsOnly and is appended to the public
                    // downloads URI as id 17.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = queryFilePath(contentUri, null);
                } else {
                    imagePath = queryFilePath(uri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore (and general)
            imagePath = queryFilePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
            imagePath = uri.getPath();
        }
        return imagePath;
    }




    @Override
    public void onScanFailed() {

        // Sets RESULT_OK with result_type 2 and an empty result_string, shows a toast, then starts
        // scanning again with a new fragment. The screen stays open.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_string", "");
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        ToastUtils2.showToast("解析失败", true);
        showCaptureFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing;
    }

    /**
     * Used before API 19: it queries the picked URI directly, with no document handling.
     */
    private String getPathFromIntent(Intent data) {
        Uri uri = data.getData();
        return queryFilePath(uri, null);
    }

    private String queryFilePath(Uri uri, String selection) {
        final String SCHEME = "_data";

        // No projection is passed, so every column is returned, including "_data" if the provider
        // has it.
        Cursor cursor = this.getContentResolver().query(uri, null, selection, null, null);
        String imagePath = null;

        if (cursor != null) {
            int index = cursor.getColumnIndex(SCHEME);
            // The path stays null if the column is missing or the cursor has no rows. Only the
            // first row is read.
            if (index >= 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(index);
            }
            // The cursor is closed whenever it is non-null, whether or not a path was found.
            cursor.close();
        }

        return imagePath;
    }


    /**
     * Empty hook, called as the last step of initData.
     */
    private void setupAfterInit() {

    }


}
