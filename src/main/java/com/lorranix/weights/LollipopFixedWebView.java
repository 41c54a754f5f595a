/*
 * Builds a WebView whose context, on API levels 21 and 22 only, is replaced by a configuration
 * context made from an empty Configuration. On other levels the caller's context is passed through
 * unchanged. Every constructor sends its context through wrapContext before the WebView
 * constructor runs, and passes its other arguments on as given.
 */
package com.lorranix.weights;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {

    /**
     * On API 21 and 22 returns a context created with a fresh configuration, otherwise the given one.
     */
    public static Context wrapContext(Context context) {
        // wrapContext is static because the constructors call it inside super(...), where instance
        // members cannot be used yet. The caller's context is the default result.
        Context newContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            newContext = context.createConfigurationContext(new Configuration());
        }

        return newContext;
    }

    public LollipopFixedWebView(Context context) {
        super(wrapContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

}
