/*
 * Narrows the return types of Glide's RequestManager so that chained calls keep the app's
 * AppRequestBuilder and GlideRequests types. Nearly every method calls super and casts the result.
 * The builder casts hold because the inherited load and as* methods create builders through as(),
 * which is overridden here to construct AppRequestBuilder. The option-setting methods in the
 * superclass return this, so their GlideRequests casts hold too. setRequestOptions makes sure the
 * stored default options are always AppRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        // Inherited asDrawable goes through as(Drawable.class), so the result is already an
        // AppRequestBuilder.
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> downloadOnly() {
        // The returned builder produces a File for the downloaded data rather than a decoded
        // image.
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are already AppRequestOptions pass through unchanged. Any other RequestOptions
        // goes through a new AppRequestOptions via apply(options), so super.setRequestOptions only
        // ever receives an AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            RequestOptions newOptions = new AppRequestOptions()
                    .apply(options);
            super.setRequestOptions(newOptions);
        }
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        // Replaces the manager's default options. The superclass passes them through
        // setRequestOptions, so they end up wrapped as AppRequestOptions.
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> download(@Nullable Object object) {
        return (AppRequestBuilder<File>) super.download(object);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds AppRequestBuilder directly from the inherited glide and context and this manager, instead
        // of delegating to super.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Merges options into the existing defaults rather than replacing them.
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @Override
    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to the listeners applied by default to requests from this manager.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer integer) {
        // Accepts a drawable or raw resource id. The annotations document that range for lint.
        return (AppRequestBuilder<Drawable>) super.load(integer);
    }

    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (AppRequestBuilder<Drawable>) super.load(bytes);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        // Catch-all model load. Glide chooses a loader from the model's runtime type.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }
}
