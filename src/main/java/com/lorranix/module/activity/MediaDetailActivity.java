/*
 * Shows one media item's video player above a pageable comment list, and lets a logged-in user
 * post comments. The id from the start intent drives loadMediaDetail. Only after that call
 * succeeds are the title bar and player set up and autoRefresh fired, and the refresh listener
 * then makes the first comment load. loadComments shares one page counter between refresh and
 * load-more. A successful comment submission reloads comments from page 1.
 */
package com.lorranix.module.activity;

import static com.lorranix.enums.LoadType.LOAD;
import static com.lorranix.enums.LoadType.REFRESH;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.MediaCommentAdapter;
import com.lorranix.module.model.MediaBean;
import com.lorranix.module.model.MediaCommentBean;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.DraggingButton;
import com.lorranix.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.dialog.CommentDialog;
import app.dialog.LoadingHelper;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.RoundedImageUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 直播详情 页
 */
public class MediaDetailActivity extends BaseActivity {

    /**
     * The id travels under the "key_id" extra, which initData reads back into mediaId.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, MediaDetailActivity.class);
        intent.putExtra("key_id", id);
        activity.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.jz_video)
    public JzvdStd jzVideo;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;

    public MediaCommentAdapter commentAdapter;
    public String mediaId;
    /**
     * Holds the dialog from the latest tap, so a dialog still showing can be dismissed before a
     * new one replaces it.
     */
    public CommentDialog commentDialog;
    /**
     * Null until loadMediaDetail succeeds; initTitleBar and setupVideo read it and are only called
     * after it is set.
     */
    public MediaBean media;
    /**
     * Next comment page to request; reset to 1 on refresh and advanced only after a successful
     * response.
     */
    public int page = 1;//第一页

    @Override
    public int getLayoutId() {
        return R.layout.activity_media_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe-back is turned off for this page, so it closes through the back key or the title
        // bar icon.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        mediaId = getIntent().getStringExtra("key_id");
        imgBtn.setOnClickListener(this);
        commentAdapter = new MediaCommentAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the floating comment button acts, and only when UserSession.checkLogin returns true
        // for this activity.
        if (v.getId() == R.id.dragging_btn && UserSession.checkLogin(this)) {
            // A dialog left on screen by an earlier tap is dismissed first, so each tap leaves at
            // most one open.
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dismiss();
                commentDialog = null;
            }
            commentDialog = new CommentDialog(this);
            commentDialog.setCancelable(true);// 是否可以按返回键取消
            // Back may cancel the dialog, but a touch outside leaves it open.
            commentDialog.setCanceledOnTouchOutside(false);
            commentDialog.setListener(content -> submitComment(content));
            // Showing a dialog on a finishing activity would attach it to a window that is going
            // away, so it is skipped then.
            if (!isFinishing()) {
                commentDialog.show();
            }
        }
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        LoadingHelper.showLoading(this);
        ApiClient2.getInstance().sendLiveComment(mediaId, content, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("提交成功");
                // Reloading from page 1 lets the new comment appear in the list; failures are left
                // to the base callback.
                loadComments(REFRESH);
            }

            @Override
            public void onFailureMessage(String msg) {}

            @Override
            public void onFailureCode(String msg, int code) {}
        });
    }

    @Override
    public void initView() {
        loadMediaDetail();
    }

    /**
     * 获取直播详情
     */
    private void loadMediaDetail() {
        ApiClient2.getInstance().getMediaDetail(mediaId, new ResponseCallBack<BaseResponse<MediaBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MediaBean>> response) {
                // A null result is treated like a failure: the page shows a message and closes,
                // because the title and player need media.
                if (response.body().getResult() != null) {
                    media = response.body().getResult();
                    initTitleBar();
                    setupVideo();
                } else {
                    ToastUtils2.show("获取直播详情失败，请联系管理员处理");
                    finish();
                }
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // Falls back to a fixed message when the server gives none.
                ToastUtils2.show(msg == null ? "获取直播详情失败" : msg);
                finish();
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? "获取直播详情失败" : msg);
                finish();
            }
        });
    }

    /**
     * 设置标题
     */
    private void initTitleBar() {
        titleBar.setCentreTitle(media.getTitle());
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    /**
     * 配置视频
     */
    private void setupVideo() {
        RoundedImageUtils.adjustSize(this, rlVideo);
        String url = "";
        // With current type 2 the video URL is preferred and the live URL is the fallback; e.g.
        // type 2 with an empty video URL plays the live URL. Any other type uses the live URL.
        if (media.getCurrentType() == 2) {
            url = TextUtils.isEmpty(media.getVideoUrl()) ?
                    media.getLiveUrl() : media.getVideoUrl();
        } else {
            url = media.getLiveUrl();
        }
        // The second argument is the player title, left empty.
        jzVideo.setUp(url, "");
        jzVideo.posterImageView.setImageResource(R.drawable.core_icon_video_default_xc);//默认图
        // Starting the refresh here, not in initView, means comments load only once the detail has
        // arrived.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadComments(REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadComments(LOAD));
        // finishLoad ends the refresh or load-more state when the adapter reports a page through
        // this callback; successful loads depend on this path, since loadComments calls finishLoad
        // itself only on failure.
        commentAdapter.setOnLoadListener((type, nextPage, pageSize) -> finishLoad(type, smartLayout, nextPage));
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player so playback stops when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    /**
     * 加载 评论列表
     */
    private void loadComments(LoadType loadType) {
        // Example: a refresh sets page to 1 and requests page 1, and success moves it to 2, so the
        // next load-more asks for page 2. A failed request leaves page unchanged, so a retry asks
        // for the same page.
        if (loadType == REFRESH) {
            page = 1;
        }
        // The request is kept in the inherited call field.
        call = ApiClient2.getInstance().getLiveComments(page, mediaId, new ResponsePageCallBack<BasePageResponse<List<MediaCommentBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<MediaCommentBean>>> response) {
                List<MediaCommentBean> list = response.body().getResult().getData();
                if (loadType == REFRESH) {
                    // Refresh replaces the list; load-more appends to it.
                    commentAdapter.setData(list);
                } else {
                    commentAdapter.addData(list);
                }
                commentAdapter.notifyDataSetChanged();
                page++;
            }

            @Override
            public void onFailureCode(String msg, int code) {
                // A failure ends the loading state with 0 as the next page.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

}
