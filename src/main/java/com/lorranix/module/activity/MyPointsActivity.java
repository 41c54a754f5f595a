/*
 * A screen that shows the user's points and a list of point tasks. initData builds the title bar,
 * an adapter over an empty list and an empty-state header; initView starts a single request whose
 * success handler stores the MyPoints result, writes the current and today totals, toggles the
 * empty header and hands the task list to the adapter. The handler uses the adapter and header
 * created in initData, so that setup must have run before a response arrives. Tapping a task opens
 * another screen, chosen by the task's name.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.adapter.MyPointsAdapter;
import com.lorranix.module.model.MyPoints;
import com.lorranix.module.model.PointsTask;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.MyTextView;
import com.lorranix.weights.TitleBarView;

import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.ToastUtils2;
import app.dialog.LoadingHelper;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Shows the user's current and today's points and the task list, loaded once in initView.
 */
public class MyPointsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    /**
     * The static accessors take the activity explicitly; the anonymous callback reaches the
     * private fields through them. setMyPoints returns the value it has just stored.
     */
    public static MyPoints getMyPoints(MyPointsActivity activity) {
        return activity.myPoints;
    }
    public static MyPoints setMyPoints(MyPointsActivity activity,MyPoints mPoints) {
        activity.myPoints = mPoints;
        return activity.myPoints;
    }
    public static RelativeLayout getNotDataView(MyPointsActivity activity) {
        return activity.notDataView;
    }
    public static MyPointsAdapter getPointsAdapter(MyPointsActivity activity) {
        return activity.adapter;
    }

    @BindView(R.id.tv_score)
    public MyTextView tvScore;
    @BindView(R.id.tv_today_score)
    public TextView tvTodayScore;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    private MyPoints myPoints;
    private MyPointsAdapter adapter;
    private RelativeLayout notDataView;

    private void initTitleBar() {
        titleBar.setCentreTitle(getString(R.string.mine_my_points));
        titleBar.setLeftIcon(R.drawable.icon_back);
        // The back icon closes this screen through goBack.
        titleBar.setLeftClickListener(() -> goBack());
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The list starts empty and is replaced when the request succeeds.
        adapter = new MyPointsAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        adapter.setOnOperationListener((item, position) -> onTaskClick(item, position));

        // Inflated with no parent and added as the adapter's header; only its inner rl_not_data
        // view is shown or hidden later.
        View notDataFoot = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        notDataView = (RelativeLayout) notDataFoot.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(notDataFoot);
    }


    @Override
    public void initView() {
        requestPoints();
    }

    //任务跳转
    private void onTaskClick(PointsTask item, int mPosition) {
        // A status of -1 makes the item ignore taps.
        if (item.getTaskStatus() == -1) {
            return;
        }
        // Matched against fixed task names. Login opens the login screen and keeps this one open.
        // The other three open the main screen on tab 0 or tab 3 and close this screen. Any other
        // name does nothing.
        if (item.getName().equals("登录")) {
            LoginXCActivity.start(this);
        } else if (item.getName().equals("阅读文章")) {
            MainActivity.startWithTab(this, 0);
            finish();
        } else if (item.getName().equals("发表评论")) {
            MainActivity.startWithTab(this, 0);
            finish();
        } else if (item.getName().equals("社区发帖")) {
            MainActivity.startWithTab(this, 3);
            finish();
        }
    }

    private void requestPoints() {
        LoadingHelper.showLoading(this);
        ApiClient2.getInstance().getMyPoints(new ResponseCallBack<BaseResponse<MyPoints>>(this) {
            @Override
            public void onFailureCode(String msg, int code) {
                // Both failure paths show the server message, or a fixed fallback text when the
                // message is null.
                ToastUtils2.showText(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.showText(msg == null ? "获取信息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MyPoints>> response) {
                // A null result leaves the screen unchanged, keeping the empty list and the
                // loading state as they were.
                if (response.body().getResult() != null) {
                    setMyPoints(MyPointsActivity.this, response.body().getResult());
                    // The current total is written into MyTextView's inner TextView.
                    tvScore.getTextView().setText(String.valueOf(getMyPoints(MyPointsActivity.this).getCurrentPoint()));
                    tvTodayScore.setText(String.valueOf(getMyPoints(MyPointsActivity.this).getTodayPoint()));
                    // An empty task list shows the no-data header, and a non-empty one hides it.
                    getNotDataView(MyPointsActivity.this).setVisibility(CollectionUtils.isEmpty(getMyPoints(MyPointsActivity.this).getTaskList())? View.VISIBLE:View.GONE);
                    // The adapter gets the new list and then redraws everything, because
                    // notifyDataSetChanged does not compute item-level changes.
                    getPointsAdapter(MyPointsActivity.this).setData(getMyPoints(MyPointsActivity.this).getTaskList());
                    getPointsAdapter(MyPointsActivity.this).notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    private void goBack() {
        finish();
    }

    /**
     * Starts the screen from any activity without extras.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MyPointsActivity.class);
        from.startActivity(intent);
    }
}
