/*
 * Receives the storage permission result requested by ImageSaver and routes it back. A grant saves
 * the chosen image, a permanent denial opens the settings dialog, and a plain denial shows a
 * toast.
 */
package app.photo;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class SaveImagePermissionCallback implements PermissionUtils.FullCallback {
    public final ImageSaver saver;
    public final ImageView imageView;

    public SaveImagePermissionCallback(ImageSaver saver, ImageView imageView) {
        this.saver = saver;
        this.imageView = imageView;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        ImageSaver.forwardSave(saver, imageView);
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        // The system no longer prompts for permanently denied permissions, so the user is pointed
        // to app settings instead.
        if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
            ImageSaver.forwardMessage(saver, "该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
        } else {
            ToastUtils.showShort("存储权限被拒绝");
        }
    }
}
