/*
 * Opens a full-screen Transferee preview of a list of image URLs, starting at a given index and
 * using the matching thumbnail views as origin images. The user can save the shown image by
 * long-pressing it. A long press opens an action sheet, and choosing save checks storage
 * permission. With permission the image is saved at once; without it, a dialog explains why and
 * then requests it through PermissionUtils with SaveImagePermissionCallback. That callback comes
 * back through the static forwardSave and forwardMessage methods, which reach the private saving
 * and settings-dialog code.
 */
package app.photo;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.lorranix.R;
import com.lorranix.module.dialog.ActionSheetDialog;
import com.lorranix.weights.RoundedImageView;

import app.dialog.BaseDialog;
import app.util.BitmapSaver;
import com.blankj.utilcode.util.PermissionUtils;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import java.util.List;
import java.util.UUID;

public class ImageSaver {

    public Transferee previewBuilder;
    public TransferConfig preview;
    /**
     * Index of the image to open first; it is applied to the config only when show2 runs.
     */
    public int position;
    public Context context;
    /**
     * Thumbnail views in the same order as the URL list, handed to the preview as origin images.
     */
    public List<RoundedImageView> imageViews;

    public ImageSaver(Context context, int currIndex, List<String> urlList, List<RoundedImageView> imageViews) {
        previewBuilder = Transferee.getDefault(context);
        // The config is built before position and imageViews are stored; show2 adds them just
        // before showing.
        preview = createPreview(urlList);
        position = currIndex;
        this.context = context;
        this.imageViews = imageViews;
    }

    private void showSaveSheet(ImageView rv) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context).build();
        // The item index is ignored. The permission check starts before the sheet is dismissed.
        dialog.addItem("保存", ActionSheetDialog.SheetItemColor.Blue, index -> {
            checkStoragePermission(rv);
            dialog.dismiss();
        });
        dialog.show();
    }

    private TransferConfig createPreview(List<String> urlList) {
        return TransferConfig.build()
                .setSourceImageList(urlList)
                .setMissPlaceHolder(R.drawable.core_icon_default)
                .setErrorPlaceHolder(R.drawable.core_icon_default)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .setOnLongClickListener((view, index) -> {
                    // The long-pressed view from the preview is passed on, and its drawable is
                    // what saveBitmap later writes.
                    showSaveSheet(view);
                })
                .create();
    }

    /**
     * Sets the start index and origin views on the shared config and applies it to the Transferee
     * on every call.
     */
    public void show2() {
        preview.setNowThumbnailIndex(position);
        preview.setOriginImageList(imageViews);
        //设置预览
        previewBuilder.apply(preview).show();
    }

    private void checkStoragePermission(ImageView rv) {
        // Both write and read storage must be granted for an immediate save. Otherwise nothing is
        // requested until the user taps the dialog's positive button, and cancelling the dialog
        // ends the flow.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveBitmap(rv);
        } else {
            BaseDialog.Builder builder = new BaseDialog.Builder(context);
            builder.setMessage("保存图片到本地，看孝昌需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            builder.setPositiveButton("已了解", (dialog, which) -> {
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).callback(new SaveImagePermissionCallback(this, rv)).request();
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            BaseDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Public static bridge so SaveImagePermissionCallback, a separate class, can reach the private
     * saveBitmap once permission is granted.
     */
    public static void forwardSave(ImageSaver saver, ImageView rv) {
        saver.saveBitmap(rv);
    }

    /**
     * Anything other than a loaded BitmapDrawable is reported as a failed save.
     */
    private void saveBitmap(ImageView rv) {
        if (!(rv.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) rv.getDrawable()).getBitmap() == null) {
            ToastUtils.showShort(R.string.core_photo_save_failed);
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) rv.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // A fresh random name per save, so repeated saves of the same image do not share a name.
        String name = UUID.randomUUID().toString();
        int result = BitmapSaver.saveBitmapToGallery(context.getContentResolver(), null, name, bitmap);
        // Any result other than RESULT_SAVED or RESULT_EXISTS is shown as the failure toast.
        if (result == BitmapSaver.RESULT_SAVED) {
            ToastUtils.showShort(R.string.core_photo_save_success);
        } else if (result == BitmapSaver.RESULT_EXISTS) {
            ToastUtils.showShort(R.string.core_photo_save_file_exists);
        } else {
            ToastUtils.showShort(R.string.core_photo_save_failed);
        }
    }

    /**
     * Bridge for SaveImagePermissionCallback to show the settings dialog after a permanent denial.
     */
    public static void forwardMessage(ImageSaver saver, String msg) {
        saver.showMessageDialog(msg);
    }

    /**
     * The positive button opens this app's system settings page, where a permanently denied
     * permission can still be granted by hand.
     */
    private void showMessageDialog(String msg) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Destroys the Transferee instance obtained in the constructor.
     */
    public void close() {
        previewBuilder.destroy();
    }
}
