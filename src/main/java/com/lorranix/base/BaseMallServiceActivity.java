/*
 * Base activity with the same startup and teardown as BaseActivity, minus its status-bar and
 * display extras. onCreate applies the API 26 orientation workaround, configures swipe-back and
 * the one-time ViewPager scan, paints the navigation bar white, inflates and binds the layout,
 * registers with push, EventBus and FastApp, then runs initData, initListener and initView. There
 * is no ImmersionBar styling, no loadData hook and no grayscale mode. Clicks are debounced before
 * onViewClick, isPaused gates the WhenActive toasts, and BindField fields are saved into the
 * instance-state Bundle by reflection.
 */
package com.lorranix.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import com.jude.swipbackhelper.SwipeBackHelper;

import java.lang.reflect.Field;

import app.ui.BindField;
import app.util.ClickDebouncer;
import app.util.ToastUtils2;
import lib.core.util.ConfigUtil;
import lib.core.util.OrientationUtil;
import lib.core.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 封装的父类的 Activity
 */
public abstract class BaseMallServiceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Inflated by onCreate after initWindow and after the navigation bar color is set.
     */
    public abstract int getLayoutId();

    /**
     * Empty by default and called last in onCreate.
     */
    public void initView() {
    }

    /**
     * Optional here with an empty default. onCreate calls it between initData and initView.
     */
    public void initListener() {
    }

    /**
     * Called first of the three hooks, with null on a fresh start.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 如果页面需要监听额外的点击事件 在重写此方法
     */
    public void onViewClick(View view) {
    }


    /**
     * Set in onPause and cleared in onResume. It is read only by the WhenActive toasts.
     */
    public boolean isPaused = false;
    /**
     * onDestroy cancels only this one request.
     */
    public Call call;
    /**
     * Assigned in onCreate and cast to Activity by the ViewPager listeners.
     */
    public Context context;

    /**
     * Read once by initWindow while it configures the swipe-back page.
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 把带注解的字段保存到提供的Bundle中
     *
     * @param bundle
     */
    private void saveAnnotatedFields(Bundle bundle) throws IllegalStateException, IllegalAccessException {
        // Scans only fields declared on the runtime subclass. An inaccessible field throws, which
        // stops the save at that field.
        Field[] fields = getClass().getDeclaredFields();
        StringBuffer state = new StringBuffer();
        for (Field field : fields) {
            BindField annotation = field.getAnnotation(BindField.class);
            if (annotation != null) {
                //获取保存用的键
                String key = annotation.variableString();
                // Codes 0, 1, 2 and 4 map to String, int, boolean and long, and other codes are
                // ignored. A mismatched code fails at the cast.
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
        // Runs from initWindow before setContentView, so the scan happens after the first layout
        // pass.
        FrameLayout content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View childAt = content.getChildAt(0);
                if (null != childAt && childAt instanceof ViewGroup) {
                    adaptViewPager(((ViewGroup) childAt));
                }
                // The listener removes itself, so the scan runs once and later layouts are not
                // examined.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }

    /**
     * 递归，找到 ViewPager 并根据当前页加以适配
     * @param rootView
     */
    private void adaptViewPager(ViewGroup rootView) {
        // Recursive walk. Returning at a ViewPager stops only this level's loop, and the callers
        // go on with their remaining children.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                if (childView instanceof ViewPager) {
                    ViewPager viewPager = (ViewPager) childView;
                    // Disallows interception whenever the pager is past page 0. For example, item
                    // 1 gives true, so horizontal drags go to the pager instead of closing the
                    // screen.
                    SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(viewPager.getCurrentItem() != 0);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            try {
                                // Re-applies the page-0 rule on each selection. Exceptions are
                                // printed so the pager keeps running.
                                SwipeBackHelper.getCurrentPage((Activity) context).setDisallowInterceptTouchEvent(position != 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The ViewPager's own children are not searched.
                    return;
                }
                adaptViewPager((ViewGroup) childView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only on API 26 with a translucent or floating window, and before super.onCreate.
        // setRequestedOrientation ignores requests in the same case.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O&&OrientationUtil.isTranslucentOrFloating(this)) OrientationUtil.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Must be set before initWindow, whose layout listener later uses it.
        context = this;
        initWindow(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21+ only, and placed before setContentView.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        // The content frame already carries the layout listener registered in initWindow.
        setContentView(getLayoutId());
        if (ConfigUtil.isPushEnabled()) {
            PushAgent.getInstance(this).onAppStart();
        }
        // Needs the inflated layout, so it comes after setContentView.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        FastApp.getInstance().addActivity(this);
        // Unlike BaseActivity, no status-bar styling runs before the hooks.
        initData(savedInstanceState);
        initListener();
        initView();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes SwipeBackHelper's onCreate/onPostCreate/onDestroy sequence.
        SwipeBackHelper.onPostCreate(this);
    }


    /**
     * 初始化沉浸式状态
     */
    public void initImmersive() {
        // API 19–20 keeps only the translucent status flag. 21–22 adds a layout under the bars.
        // 23+ clears the translucent flags and draws a transparent status bar instead.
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
            StatusBarUtil.setup(this);
        }
    }

    /**
     * 设置View点击事件
     *
     * @param view
     */
    public void setClickListener(View view) {
        // Null views are ignored.
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce key is the class name, "_" and the view id, and a repeat shows a toast instead
        // of calling onViewClick.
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
        // Reset so the WhenActive toasts show again.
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
        // The framework state is written first. Reflection failures are printed, and anything
        // already put stays in the bundle.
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
        // SwipeBackHelper.onCreate must precede getCurrentPage in the next line.
        SwipeBackHelper.onCreate(this);
        // Swipe sensitivity and close percent are both 0.5 and the scrim is transparent.
        // Interception starts allowed until adaptViewPager decides otherwise.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(isSwipeBackEnabled()).setSwipeSensitivity(0.5f).setScrimColor(getResources().getColor(R.color.core_transparent)).setSwipeRelateEnable(true).setDisallowInterceptTouchEvent(false).setClosePercent(0.5f);
        observeContentLayout();
    }

    public void toastRes(int resourceId) {
        ToastUtils2.showRes(resourceId);
    }

    public void showToastIfNotEmpty(String msg) {
        // Null or "" shows nothing.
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
        // After super.onDestroy, the held request is cancelled and EventBus is unregistered only
        // if registered.
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Empty branch: orientation requests are dropped on API 26 translucent or floating
        // windows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationUtil.isTranslucentOrFloating(this)) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void toastResWhenActive(int resId) {
        // Dropped while paused, not deferred.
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
        if (refreshLayout == null) {
            return;
        }
        // Page size 20. For example, 8 items marks no more data and 20 leaves load-more on.
        refreshLayout.setNoMoreData(size < 20);
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }

    }

}
