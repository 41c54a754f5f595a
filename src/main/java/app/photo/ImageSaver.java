package app.photo;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.blankj.utilcode.util.ToastUtils;
import com.lorranix.R;
import com.lorranix.module.dialog.ActionSheetDialog;
import com.lorranix.weights.RoundedImageView;

import app.dialog.BaseDialog;
import app.util.BitmapSaver;
import e.b.a.c.p0;
import e.r.a.c.c.a_2;
import e.r.a.c.d.b_2;
import e.r.a.d.e_2;
import e.r.a.d.h_2;

import java.util.List;
import java.util.UUID;

public class ImageSaver {

    public h_2 previewBuilder;
    public e_2 preview;
    public int position;
    public Context context;
    public List<RoundedImageView> imageViews;

    /**
     * createPreview runs before context is assigned; this works because its click lambda reads
     * context only when invoked later.
     */
    public ImageSaver(Context context, int currIndex, List<String> urlList, List<RoundedImageView> imageViews) {
        previewBuilder = h_2.a(context);
        preview = createPreview(urlList);
        position = currIndex;
        this.context = context;
        this.imageViews = imageViews;
    }

    /**
     * The sheet's only item starts the permission check for the image view that was clicked.
     */
    private void showSaveSheet(RoundedImageView rv) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context).build();
        dialog.addItem("保存", ActionSheetDialog.SheetItemColor.Blue, index -> {
            checkStoragePermission(rv);
            dialog.dismiss();
        });
        dialog.show();
    }

    private e_2 createPreview(List<String> urlList) {
        return e_2.t()
                .a(urlList)
                .d(R.drawable.core_icon_default)
                .b(R.drawable.core_icon_default)
                .a(new b_2())
                .a(new a_2())
                .a(true)
                .a((view, index) -> {
                    showSaveSheet(view);
                })
                .a();
    }

    public void show2() {
        preview.e(position);
        preview.a(imageViews);
        //设置预览
        previewBuilder.a(preview).d();
    }

    /**
     * Both storage permissions must be held to save immediately. Otherwise an explanation dialog
     * comes first, and the request is made only from its positive button; cancelling or touching
     * outside dismisses it without asking.
     */
    private void checkStoragePermission(RoundedImageView rv) {
        if (p0.b(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveBitmap(rv);
        } else {
            BaseDialog.Builder builder = new BaseDialog.Builder(context);
            builder.setMessage("保存图片到本地，看孝昌需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            builder.setPositiveButton("已了解", (dialog, which) -> {
                p0.c(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).a(new SaveImagePermissionCallback(this, rv)).a();
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            BaseDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static void forwardSave(ImageSaver saver, RoundedImageView rv) {
        saver.saveBitmap(rv);
    }

    /**
     * The view must hold a BitmapDrawable; any other drawable fails the cast and a null drawable
     * fails on getBitmap.
     */
    private void saveBitmap(RoundedImageView rv) {
        BitmapDrawable bd = (BitmapDrawable) rv.getDrawable();
        Bitmap bitmap = bd.getBitmap();
        // A random UUID gives each save a fresh name, yet RESULT_EXISTS is still handled.
        String name = UUID.randomUUID().toString();
        int result = BitmapSaver.saveBitmapToGallery(context.getContentResolver(), null, name, bitmap);
        if (result == BitmapSaver.RESULT_SAVED) {
            ToastUtils.k(R.string.core_photo_save_success);
        } else if (result == BitmapSaver.RESULT_EXISTS) {
            ToastUtils.k(R.string.core_photo_save_file_exists);
        } else {
            ToastUtils.k(R.string.core_photo_save_failed);
        }
    }

    public static void forwardMessage(ImageSaver saver, String msg) {
        saver.showMessageDialog(msg);
    }

    private void showMessageDialog(String msg) {
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            p0.h();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        BaseDialog dialog = builder.create();
        dialog.show();
    }

    public void close() {
        previewBuilder.b();
    }
}
