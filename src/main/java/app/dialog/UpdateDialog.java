/*
 * Takes an app update from prompt to install. The dialog shows the version and release notes, and
 * on confirm it runs the install-permission check, the storage-permission check and the download,
 * then hands the finished APK to the system installer. initView, run from onCreate, fills in the
 * text and hides cancel when the update is forced. startDownload swaps the prompt panel for the
 * progress panel and keeps the task that DownloadManager returns. This class receives that task's
 * callbacks to move the progress bar and update the hint. After a failure, a continue button
 * resumes the same task through the same permission checks.
 */
package app.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorranix.R;
import com.lorranix.module.download.DownloadError;
import com.lorranix.module.download.FileDownloadTask;
import com.lorranix.permissions.PictureFileProvider;

import app.download.DownloadManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.util.List;

/**
 * 更新弹窗
 */
public class UpdateDialog extends Dialog implements FileDownloadTask.Listener, View.OnClickListener {

    // 弹框对应的Context对象
    public Context context;

    // 版本
    public String versionName;

    // 是否强制更新
    public boolean forceUpdate;

    // 更新提示信息
    public String content;

    // 下载地址
    public String url;

    // 本地保存路径
    public String filePath;

    /**
     * Set by startDownload; the continue button resumes this same task rather than starting a new
     * one.
     */
    public FileDownloadTask downloadTask;

    public ProgressBar progressBar;
    /**
     * Filled in by onComplete and read by installApk.
     */
    public File apkFile;
    public OnUpdateCancelListener listener;
    /**
     * updateLayout holds the prompt shown first. downloaderLayout, with its hint, progress bar and
     * continue button, replaces it once the download starts.
     */
    public LinearLayout updateLayout;
    public LinearLayout downloaderLayout;
    public TextView downloaderHint;
    public TextView continueButton;

    public UpdateDialog(Context context,
                        String versionName,
                        String content,
                        boolean forceUpdate,
                        String url,
                        String filePath) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.versionName = versionName;
        this.content = content;
        this.forceUpdate = forceUpdate;
        this.url = url;
        this.filePath = filePath;
    }

    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_update, null);
        setContentView(view);

        updateLayout = view.findViewById(R.id.ll_update);
        TextView versionTextView = view.findViewById(R.id.tv_version);
        TextView contentTextView = view.findViewById(R.id.tv_update_content);
        TextView hitUpdateView = view.findViewById(R.id.tv_update);
        TextView cancelTextView = view.findViewById(R.id.tv_cancel);

        downloaderLayout = view.findViewById(R.id.ll_downloader);
        downloaderHint = view.findViewById(R.id.tv_downloader_hint);
        progressBar = view.findViewById(R.id.progress_bar_download);
        continueButton = view.findViewById(R.id.tv_continue);


        versionTextView.setText("V" + versionName);

        // Null or empty notes fall back to a default string, and the scrolling movement method
        // lets long notes scroll within the text view.
        contentTextView.setText(!TextUtils.isEmpty(content) ? content : context.getString(R.string.app_upgrade_dialog_update_instructions));
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // When the update is forced, cancel is hidden, so updating is the only button left in the
        // prompt.
        cancelTextView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);

        cancelTextView.setOnClickListener(this);
        hitUpdateView.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Only the width is set, to 70% of the screen width, so a 1080-pixel screen gives 756;
            // the height keeps the window's default.
            layoutParams.width = (int) (d.widthPixels * 0.7); // 宽度

            window.setAttributes(layoutParams);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                // Action 0 starts a fresh download and action 1 resumes the existing task. Both
                // pass through checkInstallPermission and handleAction first.
                checkInstallPermission(0, view);
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_continue:
                checkInstallPermission(1, view);
                break;
            default:
                break;
        }
    }

    private void checkInstallPermission(int action, View view) {
        // From Android 8.0 the app needs the per-app permission to install packages. Without it,
        // the user gets a dialog that opens this app's unknown-sources settings page, the
        // requested action is not run, and the button must be tapped again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 以上版本
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                // 安全机制
                BaseDialog.Builder builder = new BaseDialog.Builder(context);
                builder.setMessage("更新安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setNegativeButton(R.string.core_cancel, null);
                builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    //注意这个是8.0新API
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    context.startActivity(intent);
                });
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.create().show();
            } else {
                handleAction(action, view);
            }
        } else {
            handleAction(action, view);
        }
    }

    private void handleAction(int action, View view) {
        // Storage permission comes next. If it is already granted the action runs now; otherwise
        // the same branch runs from the grant callback after the request.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (action == 1) {
                downloadTask.resume();
                // The continue button hides itself so it cannot be tapped again while the resumed
                // download runs; onFailed or onError shows it again.
                view.setVisibility(View.GONE);
            } else {
                startDownload();
            }
        } else {
            ToastUtils.showLong("更新版本，会下载最新版本到本地，看孝昌需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            if (action == 1) {
                                downloadTask.resume();
                                view.setVisibility(View.GONE);
                            } else {
                                startDownload();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // A permanently denied permission can only be turned on in system
                            // settings, so that case offers a dialog leading there. A plain denial
                            // only shows a toast, and the user can tap again.
                            if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                showSettingsDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                            } else {
                                ToastUtils.showShort("存储权限被拒绝");
                            }
                        }
                    }).request();
        }
    }

    private void showSettingsDialog(String message) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void startDownload() {
        // Hiding the prompt panel also hides its cancel button, so once a download starts the
        // cancel callback can no longer be reached from this dialog.
        updateLayout.setVisibility(View.GONE);
        downloaderLayout.setVisibility(View.VISIBLE);
        downloadTask = DownloadManager.download(url, filePath, this);
    }


    @Override
    public void onStart(String url) {
        downloaderHint.setText(R.string.app_upgrade_dialog_update_on_running);
    }

    @Override
    public void onProgress(long downloadHadSize, long fullSize, int progress) {
        // The task's progress value goes straight to the bar, and the byte counts are not used.
        progressBar.setProgress((int) progress);
    }

    @Override
    public void onFileSaved(File file, FileDownloadTask.FileFrom from) throws Throwable {

    }

    @Override
    public void onFailed(String strUrl, long downloadHadSize, long fullSize) {
        // Failure and error get the same handling: the hint shows the failure text and the
        // continue button appears.
        downloaderHint.setText(R.string.app_upgrade_dialog_download_failed);
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(DownloadError error) {
        downloaderHint.setText(R.string.app_upgrade_dialog_download_failed);
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(File file, FileDownloadTask.FileFrom from) {
        // The install is launched before dismiss, and installApk returns quietly if the file is
        // missing.
        apkFile = file;
        downloaderHint.setText(R.string.app_upgrade_dialog_update_complete);
        installApk();
        dismiss();
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // A null or missing file ends the install with no message to the user.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //兼容安卓7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android 7.0 the file is shared through a content URI with a temporary read
                // grant. In both branches the URI comes from the app's file provider.
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                //临时授予uri读权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }
            Uri uri = PictureFileProvider.getUriForFile(context, apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is set, which lets the installer start from a context that is
            // not an activity.
            getContext().startActivity(intent);
        } catch (IllegalArgumentException e) {
            // A failure to build the URI or to find an installer is only printed, and onComplete
            // still dismisses the dialog.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(OnUpdateCancelListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateCancelListener {
        void onCancel();
    }
}
