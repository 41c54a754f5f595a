package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for Glide requests: the request manager for the given context.
 */
public class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
