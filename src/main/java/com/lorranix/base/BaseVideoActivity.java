/*
 * A base activity that ties an optional video player and an optional Retrofit call to the activity
 * lifecycle. onPause pauses the player and sets paused, onResume resumes it and clears paused, and
 * onDestroy releases the player, cancels pendingCall and unregisters from EventBus. onCreate
 * chooses the content from getLayoutId or getContentView, binds views, registers for events, sets
 * up the action bar from overridable hooks and then calls initViews. The back key goes to the
 * player first, and the "WhenActive" toast helpers read the paused flag so they stay quiet while
 * the activity is paused.
 */
package com.lorranix.base;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lorranix.R;
import com.lorranix.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ToastUtils2;
import lib.core.util.OrientationUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BaseVideoActivity<T extends VideoView> extends AppCompatActivity {

    /**
     * Set by subclasses; it may stay null, so every lifecycle method checks it before use.
     */
    public T videoView;
    /**
     * Only one call is tracked; assigning a new one replaces the reference, and only the last one
     * is cancelled in onDestroy.
     */
    public Call pendingCall;
    /**
     * True from onPause until the next onResume; the toast helpers read it.
     */
    public boolean paused = false;

    /**
     * Drops the message while paused, so a callback that arrives in the background shows nothing.
     */
    public void showToastWhenActive(String msg) {
        if (!paused) {
            ToastUtils2.showText(msg);
        }
    }

    /**
     * A null layout is ignored. No-more-data is set when fewer than 20 items came back: size
     * 19 gives true, size 20 gives false. REFRESH finishes the refresh, and any other type,
     * including null, finishes the load-more.
     */
    public void finishLoad(LoadType type, SmartRefreshLayout layout, int size) {
        if (layout == null) {
            return;
        }
        layout.setNoMoreData(size < 20);
        if (type == LoadType.REFRESH) {
            layout.finishRefresh(true);
        } else {
            layout.finishLoadMore(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Reads the field once, so the null check and the call use the same instance.
        T videoView = this.videoView;
        // The player gets the back press first; if it returns true, it has handled the press and
        // the activity stays open.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 and above, a translucent or floating activity has its orientation fixed before
        // super.onCreate; setRequestedOrientation applies the same check.
        if (Build.VERSION.SDK_INT >= 26 && OrientationUtil.isTranslucentOrFloating(this)) {
            OrientationUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // A non-zero getLayoutId wins over getContentView; if both keep their defaults, no content
        // is set, but binding and EventBus registration still run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        // Binding runs after setContentView, so the bound views are present in the window.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title comes from the getTitleResId hook, which defaults to app_name.
            actionBar.setTitle(getTitleResId());
            if (isDisplayHomeAsUp()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // Runs last, so subclasses see bound views and a configured action bar.
        initViews();
    }

    public int getLayoutId() {
        return 0;
    }

    public View getContentView() {
        return null;
    }

    public void initViews() {

    }

    @Override
    public void onDestroy() {
        // The player, the call and the EventBus registration are released only after the
        // framework's own teardown; the isRegistered check lets unregister be skipped when there
        // is no registration.
        super.onDestroy();
        T videoView = this.videoView;
        if (videoView != null) {
            videoView.release();
        }
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int getTitleResId() {
        return R.string.app_name;
    }

    public boolean isDisplayHomeAsUp() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity, but the item is still passed to super and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        T videoView = this.videoView;
        if (videoView != null) {
            videoView.pause();
        }
        // Set after pausing, so toasts triggered during onPause itself are still shown.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        T videoView = this.videoView;
        if (videoView != null) {
            videoView.resume();
        }
        paused = false;
    }

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 and above, a translucent or floating activity ignores every orientation
        // request without any signal to the caller.
        if (Build.VERSION.SDK_INT >= 26 && OrientationUtil.isTranslucentOrFloating(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Only on API 21 and above: the top system inset is replaced with 0 while the left, right and
     * bottom insets are kept, so content lays out under a now transparent status bar.
     * requestApplyInsets makes the listener take effect at once. On older versions the method does
     * nothing.
     */
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void showResToast(int resId) {
        ToastUtils2.showRes(resId);
    }

    /**
     * Both null and "" are skipped.
     */
    public void showToastIfNotEmpty(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showText(message);
        }
    }

    /**
     * The resource-based counterpart of showToastWhenActive.
     */
    public void showResToastWhenActive(int resId) {
        if (!paused) {
            ToastUtils2.showRes(resId);
        }
    }

}
