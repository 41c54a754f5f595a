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

import e.c.a.c_2;
import e.c.a.k_2;
import e.c.a.q.l_2;
import e.c.a.q.q_2;
import e.c.a.t.g_2;
import e.c.a.t.h_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose load methods are typed to return AppRequestBuilder instead of the
 * inherited builder type, so callers get the app's builder directly.
 */
public class GlideRequests extends k_2 {
    public GlideRequests(@NonNull c_2 glide, @NonNull l_2 lifecycle, @NonNull q_2 requestTracker, @NonNull Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> c() {
        // The cast throws ClassCastException if the inherited call returns a builder that is not
        // an AppRequestBuilder. The other builder overrides below follow the same rule.
        return (AppRequestBuilder<Drawable>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> e() {
        return (AppRequestBuilder<GifDrawable>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> f() {
        return (AppRequestBuilder<File>) super.f();
    }

    @Override
    public void c(@NonNull h_2 options) {
        // Options that are already AppRequestOptions pass through unchanged. Any other h_2 goes
        // through a new AppRequestOptions via a(options), so super.c only ever receives an
        // AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.c(options);
        } else {
            h_2 newOptions = new AppRequestOptions()
                    .a(options);
            super.c(newOptions);
        }
    }

    @Override
    @NonNull
    public synchronized GlideRequests b(@NonNull h_2 options) {
        // Typed as GlideRequests so chained calls keep this class's methods.
        return (GlideRequests) super.b(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> d(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.d(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> d() {
        return (AppRequestBuilder<File>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> b(@Nullable Object object) {
        // Unlike the other single-argument loads, this one is typed as a File builder.
        return (AppRequestBuilder<File>) super.b(object);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builds AppRequestBuilder directly from the inherited V and W and this manager, instead
        // of delegating to super.
        return new AppRequestBuilder<>(V, this, resourceClass, W);
    }

    @Override
    @NonNull
    public synchronized GlideRequests a(@NonNull h_2 options) {
        return (GlideRequests) super.a(options);
    }

    @Override
    @NonNull
    public GlideRequests a(g_2<Object> requestListener) {
        return (GlideRequests) super.a(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.a(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.a(file);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@DrawableRes @Nullable @RawRes Integer integer) {
        // The Integer may be either a drawable or a raw resource id.
        return (AppRequestBuilder<Drawable>) super.a(integer);
    }

    @Override
    @Deprecated
    @CheckResult
    public AppRequestBuilder<Drawable> a(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.a(url);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable byte[] bytes) {
        return (AppRequestBuilder<Drawable>) super.a(bytes);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> a(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }
}
