package app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options; GlideRequests hands only these to Glide.
 */
public class AppRequestOptions extends RequestOptions {
}
