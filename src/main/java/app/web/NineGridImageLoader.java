/*
 * Supplies images to NineGridView through Glide, using a default icon as both placeholder and
 * error image. displayImage queues an asynchronous load straight into the view. displayImageSync
 * blocks the calling thread until Glide delivers the drawable and then sets it. getCacheBitmap
 * offers no cache and returns null.
 */
package app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lorranix.R;
import com.lorranix.ninegrid.NineGridView;
import com.lorranix.weights.RoundedImageView;

import app.core.GlideApp;

import java.util.concurrent.ExecutionException;

public class NineGridImageLoader implements NineGridView.ImageLoader {
    @Override
    public Bitmap getCacheBitmap(String v) {
        return null;
    }

    @Override
    public void displayImageSync(Context context, RoundedImageView imageView, String url) {
        try {
            // Shows the default icon first, so the view is not empty while the blocking request
            // below waits.
            imageView.setImageResource(R.drawable.core_icon_default);
            // submit().get() waits on the current thread for the decoded drawable, so this must
            // run on a background thread. RGB_565 uses half the memory per pixel of ARGB_8888, and
            // hardware bitmaps are turned off.
            Drawable get = GlideApp.with(context)
                    .load(url)
                    .placeholder(R.drawable.core_icon_default)
                    .error(R.drawable.core_icon_default)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig())
                    .submit()
                    .get();
            if (get != null) {
                imageView.setImageDrawable(get);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void displayImage(Context context, RoundedImageView imageView, String url) {
        // dontAnimate turns off Glide's transition when the image arrives.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.core_icon_default)
                .error(R.drawable.core_icon_default)
                .dontAnimate()
                .into(imageView);
    }
}
