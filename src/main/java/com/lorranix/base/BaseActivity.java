/*
 * Base activity that runs one fixed startup sequence for every screen and tears it down again in
 * onDestroy. onCreate applies an orientation workaround, sets up the window and swipe-back,
 * inflates and binds the layout, optionally starts push, registers with EventBus and with FastApp,
 * styles the status bar, then calls the subclass hooks and may apply a grayscale filter. Clicks
 * routed through onClick are debounced per class and view id before they reach onViewClick.
 * isPaused, kept by onResume and onPause, gates the WhenActive toasts. Fields carrying BindField
 * are copied into the saved-state Bundle by reflection.
 */
package com.lorranix.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lorranix.FastApp;
import com.lorranix.R;
import com.lorranix.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;

import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.lang.reflect.Field;

import app.ui.BindField;
import app.util.ClickDebouncer;
import app.util.ToastUtils2;
import lib.core.util.ConfigUtil;
import lib.core.util.OrientationUtil;
import lib.core.util.StatusBarUtil;
import lib.core.util.SystemBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 封装的父类的 Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Layout resource that onCreate passes to setContentView, after initWindow has already set the
     * window flags and swipe-back page.
     */
    public abstract int getLayoutId();

    /**
     * onCreate calls initDefaultBar when this returns true, and initImmersionBarWithColor when it
     * returns false, which is the default.
     */
    public boolean isCustomStatusBar() {
        return false;
    }

    /**
     * Empty by default; onCreate calls it after initData and initListener, so views can rely on
     * data and listeners already being in place.
     */
    public void initView() {
    }

    /**
     * Called from onCreate between initData and initView, after ButterKnife has bound the views.
     */
    public abstract void initListener();

    /**
     * Receives onCreate's bundle unchanged, which is null on a first start and holds the BindField
     * values on a re-creation.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Runs last in onCreate, after initView.
     */
    public void loadData() {
    }

    /**
     * 如果页面需要监听额外的点击事件 在重写此方法
     */
    public void onViewClick(View view) {
    }

    /**
     * True from onPause until the next onResume. It starts false, so toasts requested during
     * onCreate still show.
     */
    public boolean isPaused = false;

    /**
     * Read by initWindow when it configures the swipe-back page. Return false to stop the edge
     * swipe from closing the screen.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Only the request held here when onDestroy runs is cancelled, so assigning a new call
     * replaces the earlier reference.
     */
    public Call call;
    /**
     * Set to this in onCreate before initWindow, because the ViewPager listeners cast it to
     * Activity to look up the swipe-back page.
     */
    public Context context;

    /**
     * 把带注解的字段保存到提供的Bundle中
     *
     * @param bundle
     */
    private void saveAnnotatedFields(Bundle bundle) throws IllegalStateException, IllegalAccessException {
        // Only fields declared on the concrete runtime class are scanned, not fields inherited
        // from an intermediate base class. A field that is not accessible makes field.get throw
        // IllegalAccessException, which ends the loop at that field.
        Field[] fields = getClass().getDeclaredFields();
        StringBuffer state = new StringBuffer();
        for (Field field : fields) {
            BindField annotation = field.getAnnotation(BindField.class);
            if (annotation != null) {
                //获取保存用的键
                String key = annotation.variableString();
                // Type codes map as 0 String, 1 int, 2 boolean, 4 long, and any other code is
                // skipped. The code must match the field's Java type, or the cast throws
                // ClassCastException.
                int typeFlag = annotation.type();
                if (typeFlag == 0) {
                    String value = (String) field.get(this);
                    state.append(value);
                    bundle.putString(key, value);
                } else if (typeFlag == 1) {
                    int value = (int) field.get(this);
                    state.append(value);
                    bundle.putInt(key, value);
                } else if (typeFlag == 2) {
                    boolean value = (boolean) field.get(this);
                    state.append(value);
                    bundle.putBoolean(key, value);
                } else if (typeFlag == 4) {
                    long value = (long) field.get(this);
                    state.append(value);
                    bundle.putLong(key, value);
                }
            }
        }
    }

    /**
     * 布局完成后查找内容中的 ViewPager 并加以适配，只执行一次
     */
    private void observeContentLayout() {
        // Called from initWindow, before setContentView, so the listener is registered before the
        // layout exists and fires after the first layout pass.
        FrameLayout content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Child 0 of the content frame is the root of the layout that setContentView
                // inflated.
                View childAt = content.getChildAt(0);
                if (null != childAt && childAt instanceof ViewGroup) {
                    adaptViewPager(((ViewGroup) childAt));
                }
                // Removing the listener limits the scan to the first layout pass, so a ViewPager
                // added later is never adapted.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }

    /**
     * 递归，找到 ViewPager 并根据当前页加以适配
     *
     * @param rootView
     */
    private void adaptViewPager(ViewGroup rootView) {
        // Depth-first walk. The return after a ViewPager only ends the current level, so siblings
        // after the pager in the same parent are skipped while the callers' loops continue. The
        // pager's own children are never visited.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                if (childView instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) childView;
                    // The flag is true for any page other than 0. For example, current item 2
                    // gives true and item 0 gives false, so the swipe-back page gets the touch
                    // only on the first page.
                    SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(viewPager.getCurrentItem() != 0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // Applies the same page-0 rule on every page change. An exception
                                // from the lookup is printed, not thrown, so the pager callback
                                // does not crash.
                                SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(position != 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    return;
                }
                adaptViewPager((ViewGroup) childView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 only, for a translucent or floating window, fixOrientation runs before
        // super.onCreate. setRequestedOrientation below drops requests in the same case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationUtil.isTranslucentOrFloating(this))
            OrientationUtil.fixOrientation(this);
        super.onCreate(savedInstanceState);
        context = this;
        initWindow(savedInstanceState);
        // Comes after initWindow, so the window flags and swipe-back page are set before the
        // content is added.
        setContentView(getLayoutId());
        if (ConfigUtil.isPushEnabled()) {
            PushAgent.getInstance(this).onAppStart();
        }
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        // Unregistered in onDestroy, and only if the registration actually happened.
        EventBus.getDefault().register(this);
        FastApp.getInstance().addActivity(this);
        if (!isCustomStatusBar()) {
            initImmersionBarWithColor();
        } else {
            initDefaultBar();
        }
        // Subclass hooks run after views are bound and the bars are configured, in the order data,
        // listener, view: the subclasses' views and listeners use what their data step sets up.
        initData(savedInstanceState);
        initListener();
        initView();
        loadData();
        // A display mode of -1 turns the filter on. Saturation 0 maps every color to gray. Putting
        // the paint on a hardware layer of the decor view filters everything the window draws.
        if (ConfigUtil.getDisplayMode() == -1) {
            // 整个页面灰度显示
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // SwipeBackHelper needs its onCreate, onPostCreate and onDestroy calls in lifecycle order.
        // The first comes from initWindow and the last from onDestroy.
        SwipeBackHelper.onPostCreate(this);
    }

    public void initDefaultBar() {
        // Used when isCustomStatusBar returns true, and leaves ImmersionBar at its defaults.
        ImmersionBar.with(this).init();
    }

    public void initImmersionBarWithColor() {
        // White status bar with dark icons. fitsSystemWindows(true) keeps the content below the
        // bar rather than under it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * 初始化沉浸式状态
     */
    public void initImmersive() {
        // The result depends on the API level. On 19–20 it keeps only the translucent status flag.
        // On 21–22 the flag stays and the layout extends under the bars. On 23+ both translucent
        // flags are cleared again and the window draws a transparent status bar itself.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Runs for every API level of 19 and above, after the window flags have been set.
            StatusBarUtil.setup(this);
        }
    }

    /**
     * Does nothing below API 19.
     */
    public void adjustStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            SystemBarUtil.setup(this);
        }
    }

    /**
     * 设置View点击事件
     *
     * @param view
     */
    public void setClickListener(View view) {
        // Null-tolerant, so a findViewById result can be passed straight in.
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The key is the class name plus the view id, so the same id on two screens is debounced
        // separately. Views without an id share one key per screen. A repeat click shows a toast
        // and never reaches onViewClick.
        if (ClickDebouncer.isRepeatClick(getClass().getName() + "_" + v.getId())) {
            ToastUtils2.showText("点的太快啦！");
            return;
        }
        onViewClick(v);
    }

    /**
     * 页面恢复时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    /**
     * 进入后台时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * 保存带注解的字段
     *
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // super runs first so the framework's own view state is written. Only the two checked
        // reflection exceptions are caught and printed, and any fields written before the failure
        // stay in the bundle.
        super.onSaveInstanceState(savedInstanceState);
        try {
            saveAnnotatedFields(savedInstanceState);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在 setContentView 之前初始化窗口
     */
    public void initWindow(Bundle savedInstanceState) {
        // initImmersive must run before setContentView, and SwipeBackHelper.onCreate must run
        // before getCurrentPage looks up the page it creates.
        initImmersive();
        SwipeBackHelper.onCreate(this);
        // Sets sensitivity and close threshold to 0.5 and the scrim to the transparent color.
        // Interception starts allowed, and adaptViewPager may change it later.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(isSwipeBackEnabled()).setSwipeSensitivity(0.5f).setScrimColor(getResources().getColor(R.color.core_transparent)).setSwipeRelateEnable(true).setDisallowInterceptTouchEvent(false).setClosePercent(0.5f);
        observeContentLayout();
    }

    public void toastRes(int resourceId) {
        ToastUtils2.showRes(resourceId);
    }

    public void showToastIfNotEmpty(String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither produces a toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtils2.showText(msg);
    }

    /**
     * 空的订阅方法，使 EventBus 注册时至少存在一个 @Subscribe 方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Void v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the single request stored in call. Others must be cancelled by the
        // subclass.
        if (call != null) {
            call.cancel();
        }
        // The isRegistered guard keeps unregister from running when onCreate stopped before
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The empty branch drops the request on API 26 translucent or floating windows, matching
        // the workaround in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationUtil.isTranslucentOrFloating(this)) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void toastResWhenActive(int resId) {
        // Skipped while paused. The toast is dropped, not queued for later.
        if (!isPaused)
            ToastUtils2.showRes(resId);
    }

    public void toastWhenActive(String msg) {
        if (!isPaused)
            ToastUtils2.showText(msg);
    }

    /**
     * 设置刷新控件
     *
     * @param type  刷新的类型
     * @param refreshLayout
     * @param size  数据集合的数量
     */
    public void finishLoad(LoadType type, SmartRefreshLayout refreshLayout, int size) {
        // A null layout is ignored, so the method can be called before the views are bound.
        if (refreshLayout == null) {
            return;
        }
        // 20 is the page size here. For example, size 13 marks no more data, while size 20 leaves
        // loading more enabled.
        refreshLayout.setNoMoreData(size < 20);
        // Any type other than REFRESH finishes a load-more.
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }

    }

    /**
     * 设置刷新控件
     *
     * @param type
     * @param refreshLayout
     * @param size
     * @param isSpecial
     */
    public void finishLoadingWithPageSize(LoadType type, SmartRefreshLayout refreshLayout, int size, boolean isSpecial) {
        if (refreshLayout == null) {
            return;
        }
        // Same rule with a page size of 10 when isSpecial is set. For example, size 10 with
        // isSpecial still allows more, while size 15 without it marks no more data.
        refreshLayout.setNoMoreData(size < (isSpecial ? 10 : 20));
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }

    }
}
