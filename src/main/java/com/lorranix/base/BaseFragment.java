/*
 * Base fragment that ties its subclasses to a fixed lifecycle. It registers with EventBus in
 * onAttach and unregisters in onDetach, so subscriptions last as long as the fragment is attached.
 * onCreateView inflates and binds the layout and runs the subclass hooks, and onDestroyView
 * unbinds the views and cancels the held Retrofit call. Clicks are debounced per class and view id
 * before onViewClick, and the toast helpers can be limited to when the fragment is visible and
 * resumed.
 */
package com.lorranix.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorranix.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ClickDebouncer;
import app.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    //初始化布局
    public abstract int getLayoutId();

    //初始化化必要数据
    public abstract void initData();

    //监听事件
    public abstract void initListener();

    //初始化VIEW
    public abstract void initView();

    public void onViewClick(View v) {
    }

    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Set in onCreateView and reset to null in onDestroyView, so it only holds a value while a
     * view exists.
     */
    public Unbinder unbinder;
    /**
     * Cancelled in onDestroyView, not onDetach, so a request still running when the view goes away
     * is stopped even if the fragment lives on.
     */
    public Call call;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here rather than in onCreateView means a fragment whose view is destroyed
        // and recreated still registers only once.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. Hooks
        // run data, view, listener: the subclasses' views use what their data step sets up.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Binds against the inflated root, not the activity, so only this fragment's views are
        // looked up.
        unbinder = ButterKnife.bind(this, root);
        initData();
        initView();
        initListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling it lets a second onDestroyView skip the unbind.
            unbinder = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the same class-name-plus-id key as the activities, so a double click is dropped and
        // onViewClick is not called.
        if (ClickDebouncer.isRepeatClick(getClass().getName() + "_" + v.getId())) {
            ToastUtils2.showText("点的太快啦！");
            return;
        }
        onViewClick(v);
    }

    public void toastRes(int resourceId) {
        ToastUtils2.showRes(resourceId);
    }

    //在frg中有时必须要在activity create之后才能执行toast弹吐司
    //所以在此处对吐司进行了封装，仅在该frg可见且resume时才会执行toast
    public void toastResWhenVisible(int resId) {
        if (isVisible() && isResumed())
            ToastUtils2.showRes(resId);
    }

    public void toastIfNotEmpty(String msg) {
        // Null and "" both produce no toast.
        if (!TextUtils.isEmpty(msg))
            ToastUtils2.showText(msg);
    }

    public void toastWhenVisible(String s) {
        if(isVisible() && isResumed())
            ToastUtils2.showText(s);
    }

    /**
     * 空的订阅方法，使 EventBus 注册时至少存在一个 @Subscribe 方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyEvent(Void v) {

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
        // A batch of fewer than 20 items marks the list as having no more data. For example, 19
        // stops loading more, while 20 keeps it on.
        refreshLayout.setNoMoreData(size < 20);
        if (type == LoadType.REFRESH) {
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }

    }

    @Override
    public void onDetach() {
        // The guard covers a fragment that was never registered. Unregistering comes before
        // super.onDetach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach();
    }


}
