package app.common.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a url (or nothing, for null) into an ImageView through Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** placeholderRes shows while loading and stays when the load fails. */
    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** The image's corners are rounded by radius pixels. */
    public static void load(Context context, String url, ImageView imageView, int radius, int placeholderRes) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius))
                .placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, placeholderRes);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, placeholderRes);
    }

    /** Avatars go into views that draw their own circle, so the image is loaded as it is. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /** The image is decoded at size x size pixels. */
    public static void loadWithOptions(Context context, String url, ImageView imageView, int size) {
        Glide.with(context).load(url).override(size, size).into(imageView);
    }
}
