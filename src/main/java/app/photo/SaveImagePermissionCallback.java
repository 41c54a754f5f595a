package app.photo;

import com.blankj.utilcode.util.ToastUtils;
import com.lorranix.weights.RoundedImageView;

import e.b.a.c.n0;
import e.b.a.c.p0;

import java.util.List;

public class SaveImagePermissionCallback implements p0.b_2 {
    public final ImageSaver saver;
    public final RoundedImageView imageView;

    public SaveImagePermissionCallback(ImageSaver saver, RoundedImageView imageView) {
        this.saver = saver;
        this.imageView = imageView;
    }

    @Override
    public void a(List<String> permissionsGranted) {
        // Goes through ImageSaver.forwardSave because saveBitmap is private.
        ImageSaver.forwardSave(saver, imageView);
    }

    @Override
    public void a(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        // The settings prompt is routed through ImageSaver.forwardMessage because
        // showMessageDialog is private.
        if (!n0.a(permissionsDeniedForever)) {
            ImageSaver.forwardMessage(saver, "该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
        } else {
            ToastUtils.d("存储权限被拒绝");
        }
    }
}
