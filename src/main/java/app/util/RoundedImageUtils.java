package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes image and video boxes to a 16:9 frame of their laid-out width.
 */
public class RoundedImageUtils {

    public static void adjustSize(Context context, View view) {
        // The width is known only after layout, so the height is set from a posted task.
        view.post(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = view.getWidth() * 9 / 16;
            view.setLayoutParams(params);
        });
    }
}
