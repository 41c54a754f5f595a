/*
 * Plays a vertical, one-page-at-a-time feed of videos loaded page by page from the server, and
 * opens a bottom-sheet comment thread for the video in focus. The pager layout manager's callbacks
 * drive playback: selecting or loading a page moves the single shared VideoView into that row and
 * starts it, and releasing the playing page stops it. Pull-to-refresh and load-more both call
 * loadVideos, which resets or advances pageNo. Comments live in two lists: commentGroups holds
 * top-level items with their loaded replies, and buildCommentList flattens it into
 * commentEntities, the rows the comment adapter shows, so each change to the groups is followed by
 * a rebuild and a notify. Event-bus subscribers refresh the feed, close the page or bump share
 * counts, and static wrappers let the anonymous callbacks reach private members.
 */
package com.lorranix.module.activity.news;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorranix.R;
import com.lorranix.base.BaseVideoActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.module.adapter.CommentDialogMutiAdapter;
import com.lorranix.module.adapter.VideoAdapter;
import com.lorranix.module.dialog.InputTextMsgDialog;
import com.lorranix.module.model.CommentBean;
import com.lorranix.module.model.VideoBean;
import com.lorranix.module.viewholder.VideoHolder;
import com.lorranix.network.system.BasePageResponse;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.dkvideo.TikTokController;
import com.lorranix.weights.dkvideo.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import core.app.module.event.CloseEvent;
import core.app.module.event.RefreshEvent;
import core.app.module.listener.ViewPagerListener;
import core.app.module.comment.CommentChildItem;
import core.app.module.comment.CommentItem;
import core.app.module.comment.CommentMoreItem;
import app.core.ui.event.ShareEvent;
import app.dialog.BaseDialog;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.network.callback.ResponsePageCallBack;
import app.util.ClickDebouncer;
import app.util.NetworkUtils;
import app.util.UserSession;
import core.app.util.PlayerUtils;
import app.util.ToastUtils2;
import core.app.util.cache.VideoCacheManager;
import app.web.render.TextureRenderViewFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 首页视频播放页面
 */
public class HomeVideoPlayActivity extends BaseVideoActivity<VideoView> implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Pull-to-refresh container; setListeners routes both its refresh and its load-more callbacks
     * into loadVideos.
     */
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    /**
     * Video feed, paged vertically by ViewPagerLayoutManager; playVideoAt reads the playing row's
     * VideoHolder from the tag of this list's first attached child.
     */
    @BindView(R.id.rcv_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    /**
     * Post button from the shared title bar, hidden in initViews so this page shows only the back
     * arrow.
     */
    @BindView(R.id.iv_title_post)
    public ImageView ivTitlePost;

    /**
     * Controller attached to the shared videoView; playVideoAt adds the current row's TikTokView
     * to it, and releasing the playing page stops its progress and fade-out and hides it.
     */
    private TikTokController tikTokController;
    private VideoAdapter videoAdapter;

    /**
     * Adapter index of the page now playing. It starts at 0, is set only at the end of
     * playVideoAt, and the pager callbacks compare against it so that re-selecting the playing
     * page does nothing and only the playing page is released.
     */
    private int currentPosition;

    /**
     * Read from the "key_id" extra and sent with channelId on every getVideoList call.
     */
    private String articleId;//当前视频ID
    private String channelId;//栏目ID
    private String channelName;//栏目名称
    /**
     * Video that likes, shares and comment requests act on; playVideoAt sets it, and each item
     * action sets it before its login check, so the comment calls that follow read the tapped
     * video.
     */
    private VideoBean currentVideo;

    /**
     * Next feed page to request: a refresh resets it to 1, and each successful load increments it,
     * so after a refresh that requests page 1 it holds 2 for the next load-more.
     */
    private int pageNo = 1;

    /******************************评论相关******************************/
    private CommentDialogMutiAdapter commentAdapter;
    /**
     * Built once by setupCommentSheet and reused for every video; later opens only replace the
     * rows in commentEntities.
     */
    private BottomSheetDialog commentSheet;
    private RecyclerView commentRecyclerView;
    private InputTextMsgDialog inputDialog;
    /**
     * Distance the comment list scrolled up when the input dialog opened for a row; the dialog's
     * dismiss callback scrolls back by its negative.
     */
    private int scrollOffset;
    private TextView commentCountView;
    /**
     * Last slide fraction reported by the bottom sheet; reset to 0 before each show and checked
     * against -0.28 when the sheet settles, to decide whether a downward drag dismisses it.
     */
    private float sheetSlideOffset = 0;
    /**
     * Flattened comment rows built by buildCommentList; this same list object is passed to the
     * comment adapter's constructor and to setNewData.
     */
    private List<MultiItemEntity> commentEntities = new ArrayList<>();
    /**
     * Top-level comments in the order received, each carrying whatever replies have been loaded;
     * onLoadMoreRequested derives the next page from its size.
     */
    private List<CommentItem> commentGroups = new ArrayList<>();
    /**
     * Server total of top-level comments, overwritten from page info on each successful comment
     * load; until then load-more compares against this starting value.
     */
    private long totalComments = 22;
    /**
     * Set by a RefreshEvent so the next onPageLoad restarts playback at currentPosition even on an
     * interior page; onPageLoad clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Passed as the isRefresh flag of getVideoList; true until the first successful feed load sets
     * it false, so later pull-to-refresh and load-more calls send false.
     */
    private boolean refreshFromStart = true;
    /**
     * Set by sendComment from the tapped row and stored as the floor of the reply created when the
     * send succeeds.
     */
    public int replyIndex = 0;

    /**
     * Launches the player with only an article id; the channel extras are absent, so channelId and
     * channelName read as null in initViews.
     */
    public static void start(Context context, String articleId) {
        Intent intent = createIntent(context, articleId);
        context.startActivity(intent);
    }

    public static void startWithChannel(Context context, String articleId, String channelId, String channelName) {
        Intent intent = createIntentWithChannel(context, articleId, channelId, channelName);
        context.startActivity(intent);
    }

    /**
     * Reads the launch extras, builds one looping VideoView with a texture render view and the
     * TikTok controller, then sets up the feed adapter, requests an automatic refresh and wires
     * the listeners. initAdapters has to run before setListeners, which registers a listener on
     * videoAdapter.
     */
    @Override
    public void initViews() {
        super.initViews();
        articleId = getIntent().getStringExtra("key_id");
        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_channel_name");
        setTransparentStatusBar();
        // One VideoView serves the whole feed; playVideoAt re-parents it into whichever row
        // becomes current.
        videoView = new VideoView<>(this);
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        // Looping keeps the current page replaying until the user swipes away.
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        initAdapters();
        // Asks the layout to refresh; the refresh listener set in setListeners calls loadVideos
        // with REFRESH, which fetches page 1.
        smartLayout.autoRefresh();
        ivTitleLeft.setOnClickListener(v -> onBackClick(v));
        ivTitlePost.setVisibility(View.GONE);
        setListeners();
    }

    private void onBackClick(View v) {
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * Both the refresh and the load-more callbacks end in loadVideos; the adapter's load-state
     * callback hands the page counts to finishLoad so the refresh layout can finish its animation.
     */
    public void setListeners() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        videoAdapter.setOnLoadListener((loadState, currentPage, totalPage) -> {
            onLoadMoreState(loadState, currentPage, totalPage);
        });
    }

    /**
     * 初始化适配器及布局管理器
     */
    private void initAdapters() {
        // 1. 初始化 RecyclerView 的适配器及绑定监听
        videoAdapter = new VideoAdapter(this, new ArrayList<>(), mRecyclerView);
        // Vertical pager layout; its listener below decides which row plays.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // The network check only warns and never blocks loading: with no connection the first
        // toast shows, and with a connection that is not Wi-Fi the second one does.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
        } else if (NetworkUtils.getNetworkType(this) != ConnectivityManager.TYPE_WIFI) {
            ToastUtils2.show(getString(R.string.core_errcode_network_wifi));
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);

        // 2. RecyclerView 状态监听：切页、释放、滚动加载
        layoutManager.setOnViewPagerListener(new ViewPagerListener() {
            // Settling on the page that is already playing returns early, so the video does not
            // restart. Because currentPosition starts at 0, the first page is not started here;
            // onPageLoad starts it.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (getCurrentPosition(HomeVideoPlayActivity.this) == position) {
                    return;
                }
                showVideoAt(HomeVideoPlayActivity.this, position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that was playing is torn down: the controller stops progress and
                // fade-out and hides, and the player is released so no audio continues from an
                // off-screen row.
                if (getCurrentPosition(HomeVideoPlayActivity.this) == position) {
                    getTikTokController(HomeVideoPlayActivity.this).stopProgress();
                    getTikTokController(HomeVideoPlayActivity.this).stopFadeOut();
                    getTikTokController(HomeVideoPlayActivity.this).hide();
                    getVideoView(HomeVideoPlayActivity.this).release();
                }
            }

            // Starts playback at currentPosition once the layout has loaded its pages, but only
            // when that position is the first or last item or a RefreshEvent is pending; the
            // pending flag is cleared first.
            @Override
            public void onPageLoad() {
                // Example with 10 items: currentPosition 0 or 9 falls through and plays;
                // currentPosition 4 plays only if pendingRefresh is true, otherwise the callback
                // returns.
                if (getCurrentPosition(HomeVideoPlayActivity.this) > 0
                        && getCurrentPosition(HomeVideoPlayActivity.this) < getVideoAdapter(HomeVideoPlayActivity.this).getData().size() - 1) {
                    if (!isPendingRefresh(HomeVideoPlayActivity.this)) return;
                }
                setPendingRefresh(HomeVideoPlayActivity.this, false);
                showVideoAt(HomeVideoPlayActivity.this, getCurrentPosition(HomeVideoPlayActivity.this));
            }
        });

        // 3. Adapter 子项点击监听：点赞、评论、分享
        videoAdapter.setOnVideoActionListener(new VideoAdapter.OnVideoActionListener() {
            @Override
            public void onPraise(VideoBean vBean, int position) {

                // Only status 0 allows a like, and only after the login check passes; status 1
                // shows the rejected-in-review toast and any other status shows the under-review
                // toast.
                if (vBean.getStatus() == 0) {
                    setCurrentVideo(HomeVideoPlayActivity.this, vBean);
                    if (UserSession.checkLogin(HomeVideoPlayActivity.this)) {
                        praiseVideoFrom(HomeVideoPlayActivity.this, vBean, position);
                    }
                } else if (vBean.getStatus() == 1) {
                    ToastUtils2.show("您的作品审核不通过，请检查您的内容重新编辑");
                } else {
                    ToastUtils2.show("您的作品正在审核中，请您耐心等待");
                }
            }

            @Override
            public void onChildTouch(VideoBean vBean, int position, MotionEvent event) {
                // A touch on the row can only add a like: an already liked video is left alone,
                // and a video with a status other than 0 is ignored without a toast.
                if (vBean.getStatus() == 0) {
                    setCurrentVideo(HomeVideoPlayActivity.this, vBean);
                    if (UserSession.checkLogin(HomeVideoPlayActivity.this)) {
                        if (!vBean.isZanSign()) {
                            praiseVideoFrom(HomeVideoPlayActivity.this, vBean, position);
                        }
                    }
                }
            }

            @Override
            public void onComment(VideoBean vBean, int position) {
                // No status check here: after login, reloadComments fetches page 1, and the sheet
                // opens when that response arrives.
                setCurrentVideo(HomeVideoPlayActivity.this, vBean);
                if (UserSession.checkLogin(HomeVideoPlayActivity.this)) {
                    reloadCommentsFrom(HomeVideoPlayActivity.this);
                }
            }

            @Override
            public void onShare(VideoBean vBean, int position) {
                // Same status gate as liking: only status 0 reaches shareVideo.
                if (vBean.getStatus() == 0) {
                    setCurrentVideo(HomeVideoPlayActivity.this, vBean);
                    shareVideoFrom(HomeVideoPlayActivity.this, vBean, position);
                } else if (vBean.getStatus() == 1) {
                    ToastUtils2.show("您的作品审核不通过，请检查您的内容重新编辑");
                } else {
                    ToastUtils2.show("您的作品正在审核中，请您耐心等待");
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout smartLayout) {
        // refreshFromStart is true only until the first successful load, so later pulls send
        // false.
        loadVideos(LoadType.REFRESH, refreshFromStart);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout smartLayout) {
        // Requests the current pageNo, which the last successful load has already advanced.
        loadVideos(LoadType.LOAD, refreshFromStart);
    }

    /*
     * 处理下拉刷新与上拉加载的状态
     */
    private void onLoadMoreState(LoadType loadState, int currentPage, int totalPage) {
        // Hands the adapter's reported state and current page to the base class's finishLoad
        // together with the refresh layout.
        finishLoad(loadState, smartLayout, currentPage);
    }

    /**
     * 展示指定位置视频
     */
    private void playVideoAt(int position) {
        // Both branches read the item at position from the adapter's data.
        if (position == 0 && currentVideo == null) {
            currentVideo = (VideoBean) videoAdapter.getData().get(position);
        } else {
            currentVideo = (VideoBean) videoAdapter.getData().get(position);
        }
        // Assumes the current row is the RecyclerView's child 0 and that its tag holds a
        // VideoHolder.
        VideoHolder holder = (VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // 释放播放器
        videoView.release();
        PlayerUtils.resetPlayer(videoView);

        String playUrl = currentVideo.getVideoUrl();
        // A null URL skips setUrl, but the view is still attached and started.
        if (playUrl != null) {
            // The URL is played through the cache manager's proxy URL rather than directly.
            String proxyUrl = VideoCacheManager.get(this).getProxyUrl(playUrl);
            L.i("startPlay: position: " + position + "  url: " + proxyUrl);
            videoView.setUrl(proxyUrl);
        }

        tikTokController.addControlComponent(holder.mTikTokView, true);
        // Index 0 puts the video beneath the row's other views in drawing order, so the row's own
        // overlays stay visible.
        holder.mPlayerContainer.addView(videoView, 0);
        videoView.start();
        // Stored only after start, so the pager callbacks compare against the page that actually
        // began playing.
        currentPosition = position;
    }

    /**
     * 加载视频列表
     */
    private void loadVideos(LoadType loadState, boolean isRefresh) {
        // Refresh always starts from page 1; a load-more uses whatever pageNo holds.
        if (loadState == LoadType.REFRESH) {
            pageNo = 1;
        }
        pendingCall = ApiClient2.getInstance().getVideoList(pageNo, channelId, articleId, isRefresh, new ResponsePageCallBack<BasePageResponse<List<VideoBean>>>(this) {
            @Override
            public void onFailureCode(String msg, int code) {
                if (msg != null) {
                    ToastUtils2.show(msg);
                }

                // Either failure path still finishes the layout's loading state, passing 0 as the
                // page, and leaves pageNo unchanged so a retry asks for the same page.
                finishLoad(loadState, smartLayout, 0);
            }

            @Override
            public void onFailureMessage(String msg) {
                finishLoad(loadState, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<VideoBean>>> response) {
                List<VideoBean> data = response.body().getResult().getData();
                // Cleared after the first success, so only the first load sends isRefresh true
                // unless a RefreshEvent passes true explicitly.
                setRefreshFromStart(HomeVideoPlayActivity.this, false);
                if (loadState == LoadType.REFRESH) {
                    // Refresh replaces the feed with the new page; a load-more appends it.
                    videoAdapter.setData(data);
                } else {
                    videoAdapter.addData(data);
                }
                videoAdapter.notifyDataSetChanged();
                // Incremented only on success: a refresh requests 1 and leaves 2, then a load-more
                // requests 2 and leaves 3.
                getAndIncrementPageNo(HomeVideoPlayActivity.this);
            }
        });
    }

    /**
     * itemType 1 deletes a top-level comment and 2 deletes a reply. A null entity gets a toast
     * instead of a dialog; confirming calls deleteComment through onConfirmDelete.
     */
    private void confirmDelete(int itemType, MultiItemEntity entity, int index) {
        if (entity == null) {
            ToastUtils2.show("评论不见啦，请刷新后重试");
            return;
        }
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage("您确定要删除该评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) ->
                onConfirmDelete(itemType, entity, index, dialog, which));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops load-more once the loaded top-level count reaches the server total. Otherwise the
        // next page comes from the count: 20 groups with a total of 45 gives 20 / 20 = 1 and
        // requests page 2; 40 gives page 3; 45 ends.
        if (commentGroups.size() >= totalComments) {
            commentAdapter.loadMoreEnd(false);
        } else {
            int offset = commentGroups.size() / 20;
            loadComments(offset + 1);
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * 重置评论状态并重新加载评论。
     */
    private void resetComments() {
        // reloadComments clears both lists and starts an asynchronous page-1 load. The rebuild
        // then sees no groups and leaves just the placeholder row, which the adapter shows until
        // the response replaces it.
        commentGroups.clear();
        reloadComments();
        buildCommentList(0);
        commentAdapter.setNewData(commentEntities);
    }

    /**
     * 禁用 RecyclerView 默认动画。
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        // Zero durations and no change animations make each notifyDataSetChanged rebuild redraw at
        // once; the cast relies on the animator being a SimpleItemAnimator, as RecyclerView's
        // default is.
        if (recyclerView == null) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 构建评论列表与回复展开状态。
     */
    private void buildCommentList(int fromGroupIndex) {
        // With no groups, one entity of type 4 is appended as the empty placeholder, and a tap on
        // it reloads through resetComments. This path clears the list first, so the placeholder
        // is the only row.
        if (commentGroups.isEmpty()) {
            commentEntities.clear();
            commentEntities.add((MultiItemEntity) () -> 4);
            return;
        }
        // A non-positive index rebuilds every row; a positive one keeps the existing rows and
        // appends only groups from that index on, which is how later comment pages are added.
        if (fromGroupIndex <= 0) {
            commentEntities.clear();
        }
        // The running position counter continues from the rows already present, so appended groups
        // carry on the numbering.
        int position = commentEntities.size();
        int total = commentGroups.size();
        for (int i = 0; i < total; i++) {
            if (i < fromGroupIndex) continue;
            CommentItem group = commentGroups.get(i);
            if (group == null) continue;
            // Group indexes are reassigned on every rebuild, so after an insert at the head or a
            // deletion they match the groups' current places in commentGroups.
            group.setGroupIndex(i);
            List<CommentChildItem> children = group.getChildren();
            // A group with no replies adds one to the counter; a group with replies adds two plus
            // its loaded reply count. Example from an empty list: group A with no replies gives 1;
            // group B with childCount 3 and 2 loaded replies gives 1 + 2 + 2 = 5, and B, both its
            // replies and its more row all store 5.
            if (group.getChildCount() <= 0) {
                position += 1;
            } else {
                position += 2;
            }
            if (group.getChildCount() <= 0) {
                group.setItemPosition(position);
                commentEntities.add(group);
                continue;
            }
            // After loadComments each group's children list is empty, so a group with replies
            // first appears as its own row followed only by its more row.
            int noReplyIndex = children.size();
            position += noReplyIndex;
            group.setItemPosition(position);
            commentEntities.add(group);
            for (int j = 0; j < noReplyIndex; j++) {
                CommentChildItem child = children.get(j);
                child.setChildIndex(j);
                // A reply's floor is set to its group's index; sendComment later reads it as that
                // group index.
                child.setFloor(i);
                child.setItemPosition(position);
                commentEntities.add(child);
            }
            CommentMoreItem moreItem = new CommentMoreItem();
            moreItem.setGroupIndex(i);
            moreItem.setCommentId(group.getId());
            moreItem.setUserNickName(group.getUserNickName());
            moreItem.setStartPosition(position);
            // State 0 means the server reports more replies than are loaded (childCount 3 with 2
            // loaded gives 0); case 3 of onCommentChildClick fetches replies on 0 and collapses
            // the group on 1.
            moreItem.setState(group.getChildCount() > group.getChildren().size() ? 0 : 1);
            // Integer division of the loaded reply count: 0 to 9 loaded gives 1, and 12 loaded
            // gives 2.
            moreItem.setPageCount(group.getChildren().size() / 10 + 1);
            moreItem.setLoadState(group.getChildLoadState());
            commentEntities.add(moreItem);
        }
    }

    /**
     * 关闭评论弹窗。
     */
    private void dismissCommentSheet(View v) {
        commentSheet.dismiss();
    }

    /**
     * 处理删除确认回调。
     */
    private void onConfirmDelete(int itemType, MultiItemEntity entity, int index, DialogInterface dialog, int which) {
        // The dialog and button arguments come from the click listener and are not used.
        deleteComment(itemType, entity, index);
    }

    /**
     * 删除评论并同步列表状态。
     */
    private void deleteComment(int itemType, MultiItemEntity entity, int index) {
        // The id sent is the top-level comment's id for itemType 1 and the reply's id otherwise.
        ApiClient2.getInstance().deleteComment(itemType == 1
                ? ((CommentItem) entity).getId()
                : ((CommentChildItem) entity).getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onFailureCode(String msg, int code) {
                ToastUtils2.show(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("删除成功");
                MultiItemEntity updatedParent = null;
                // Finds the first top-level or reply row in the flat list whose id matches the
                // deleted comment; if none matches, nothing local changes.
                for (MultiItemEntity item : (List<MultiItemEntity>) getCommentEntities(HomeVideoPlayActivity.this)) {
                    if (item.getItemType() == 1) {
                        CommentItem commentItem = (CommentItem) item;
                        if (TextUtils.equals(commentItem.getId(), itemType == 1
                                ? ((CommentItem) entity).getId()
                                : ((CommentChildItem) entity).getId())) {
                            updatedParent = item;
                            break;
                        }
                    } else if (item.getItemType() == 2) {
                        CommentChildItem childItem = (CommentChildItem) item;
                        if (TextUtils.equals(childItem.getId(), itemType == 1
                                ? ((CommentItem) entity).getId()
                                : ((CommentChildItem) entity).getId())) {
                            updatedParent = item;
                            break;
                        }
                    }
                }

                if (updatedParent != null) {
                    // Removing a top-level group also drops its replies, since the rebuild reads
                    // from commentGroups.
                    if (itemType == 1) {
                        getCommentEntities(HomeVideoPlayActivity.this).remove(updatedParent);
                        getCommentGroups(HomeVideoPlayActivity.this).remove(updatedParent);
                    } else {
                        getCommentEntities(HomeVideoPlayActivity.this).remove(updatedParent);
                        // For a reply, at most one child per group is removed, the first whose id
                        // matches, and the loop goes on through every group.
                        for (CommentItem commentItem : (List<CommentItem>) getCommentGroups(HomeVideoPlayActivity.this)) {
                            Iterator<CommentChildItem> iterator = commentItem.getChildren().iterator();
                            while (iterator.hasNext()) {
                                CommentChildItem child = iterator.next();
                                if (TextUtils.equals(child.getId(), itemType == 1
                                        ? ((CommentItem) entity).getId()
                                        : ((CommentChildItem) entity).getId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }
                    // Rebuilds the rows from the updated groups, then removes the matched object
                    // from the adapter's data before the full notify.
                    buildCommentList(0);
                    getCommentAdapter(HomeVideoPlayActivity.this).getData().remove(updatedParent);
                    getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 处理评论输入栏点击事件。
     */
    private void onCommentInputClick(View view) {
        // Opens the input for a new top-level comment; index -1 sends the text through
        // sendVideoComment. currentVideo was set by onComment before the sheet first opened.
        if (currentVideo.getStatus() == 0) {
            showInputDialog(null, false, null, -1);
        } else if (currentVideo.getStatus() == 1) {
            ToastUtils2.show("您的作品审核不通过，请检查您的内容重新编辑");
        } else {
            ToastUtils2.show("您的作品正在审核中，请您耐心等待");
        }
    }

    /**
     * 处理评论列表子项点击事件。
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each clickable view's tag holds its row type as an Integer: 1 for a top-level comment, 2
        // for a reply, 3 for a more row, 4 for the empty placeholder.
        int type = (Integer) view.getTag();
        switch (type) {
            case 1:
                if (view.getId() == R.id.rl_group) {
                    // Replying needs status 1, and items created locally after sending carry
                    // status -1, so replies to them are refused until the comments are reloaded.
                    // The parent view is passed so the input dialog scrolls by the whole row's
                    // top.
                    if (((CommentItem) commentAdapter.getData().get(position)).getStatus() == 1) {
                        showInputDialog((View) view.getParent(), false, (MultiItemEntity) commentAdapter.getData().get(position), position);
                    } else {
                        ToastUtils2.show("该条信息正在审核中，请耐心等待");
                    }
                } else if (view.getId() == R.id.ll_like) {
                    // The like area only runs the login check; no like request is sent from here.
                    UserSession.checkLogin(this);
                } else if (view.getId() == R.id.tv_delete) {
                    confirmDelete(1, (MultiItemEntity) commentAdapter.getData().get(position), position);
                }
                break;
            case 2:
                if (view.getId() == R.id.rl_group) {
                    if (((CommentChildItem) commentAdapter.getData().get(position)).getStatus() == 1) {
                        // hasIndex true marks a reply to a reply, which makes sendCommentRequest
                        // look up the owning group's id.
                        showInputDialog(view, true, (MultiItemEntity) commentAdapter.getData().get(position), position);
                    } else {
                        ToastUtils2.show("该条信息正在审核中，请耐心等待");
                    }
                } else if (view.getId() == R.id.ll_like) {
                    UserSession.checkLogin(this);
                } else if (view.getId() == R.id.tv_delete) {
                    confirmDelete(2, (MultiItemEntity) commentAdapter.getData().get(position), position);
                }
                break;
            case 3:
                int cid = (int) ((CommentMoreItem) commentAdapter.getData().get(position)).getGroupIndex();
                // The group's replies are always cleared first. With state 0 they are refetched;
                // otherwise the rebuild shows the group collapsed, because with no loaded children
                // and childCount above 0 its more row returns to state 0.
                commentGroups.get(cid).setChildren(new ArrayList<>());
                if (((CommentMoreItem) commentAdapter.getData().get(position)).getState() == 0) {
                    loadReplies((CommentMoreItem) commentAdapter.getData().get(position), position);
                } else {
                    buildCommentList(0);
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                // Tapping the empty placeholder clears everything and loads page 1 again.
                resetComments();
                break;
            default:
                break;
        }
    }

    /**
     * 加载评论列表。
     */
    private void loadComments(int page) {
        // Requests one page of top-level comments for the current video's article id and type.
        ApiClient2.getInstance().getCommentList(page, currentVideo.getArticleId(), currentVideo.getType(),
                new ResponsePageCallBack<BasePageResponse<List<CommentBean>>>(this) {
                    @Override
                    public void onFailureCode(String msg, int code) {
                        ToastUtils2.show(msg == null ? "加载失败" : msg);
                        // On failure only later pages complete the adapter's load-more, so it can
                        // be triggered again; a failed page 1 leaves the sheet closed if it was
                        // not already open.
                        if (page > 1) {
                            getCommentAdapter(HomeVideoPlayActivity.this).loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailureMessage(String msg) {
                        ToastUtils2.show(msg == null ? "加载失败" : msg);
                        if (page > 1) {
                            getCommentAdapter(HomeVideoPlayActivity.this).loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<BasePageResponse<List<CommentBean>>> response) {
                        List<CommentBean> source = response.body().getResult().getData();
                        setTotalComments(HomeVideoPlayActivity.this, response.body().getResult().getPageInfo().getTotal());
                        // Size before this page's groups are added, so for page 2 and later
                        // buildCommentList appends only the new groups' rows.
                        int groupStartIndex = getCommentGroups(HomeVideoPlayActivity.this).size();
                        for (CommentBean bean : source) {
                            CommentItem item = new CommentItem();
                            item.setContent(bean.getContent());
                            item.setCreateTime(bean.getCreateTime());
                            item.setUserFace(bean.getUserFace());
                            item.setId(bean.getId());
                            item.setUserId(bean.getUserId());
                            item.setReplyId(bean.getReid());
                            item.setUserNickName(bean.getUserNickName());
                            // Each group starts with an empty reply list; replies are fetched
                            // later from its more row.
                            item.setItemCount(bean.getChildCount() + 1);
                            item.setChildCount(bean.getChildCount());
                            item.setChildren(new ArrayList<>());
                            item.setStatus(bean.getStatus());
                            getCommentGroups(HomeVideoPlayActivity.this).add(item);
                        }
                        if (page > 1) {
                            buildCommentList(groupStartIndex);
                            getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                            getCommentAdapter(HomeVideoPlayActivity.this).loadMoreComplete();
                            return;
                        }
                        buildCommentList(0);
                        // Creates the sheet on first use only; later calls find it already built.
                        HomeVideoPlayActivity.showCommentSheet(HomeVideoPlayActivity.this);
                        // The header count comes from the current video's own comment count, not
                        // from the page total stored above.
                        getCommentCountView(HomeVideoPlayActivity.this).setText(getCurrentVideo(HomeVideoPlayActivity.this).getCommentCount() + " 条评论");
                        getCommentAdapter(HomeVideoPlayActivity.this).disableLoadMoreIfNotFullPage();
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                        // Clears the previous drag's offset, so a stale value of -0.28 or below
                        // cannot dismiss the sheet as soon as it settles.
                        setSheetSlideOffset(HomeVideoPlayActivity.this, 0);
                        // Showing a dialog on a finishing activity is skipped.
                        if (!isFinishing()) {
                            getCommentSheet(HomeVideoPlayActivity.this).show();
                        }
                    }
                });
    }

    /**
     * 加载子评论并追加到对应父评论。
     */
    private void loadReplies(CommentMoreItem moreItem, int index) {
        // Fetches every reply for the group named by the more row; case 3 of onCommentChildClick
        // has already cleared that group's children.
        ApiClient2.getInstance().getCommentReplies(moreItem.getCommentId(), moreItem.getReplyType(),
                new ResponseCallBack<BaseResponse<List<CommentBean>>>(this) {
                    @Override
                    public void onFailureCode(String msg, int code) {
                        ToastUtils2.show(msg == null ? "加载失败" : msg);
                        // Failures still rebuild, so the group whose replies were just cleared is
                        // redrawn collapsed.
                        buildCommentList(0);
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onFailureMessage(String msg) {
                        ToastUtils2.show(msg == null ? "加载失败" : msg);
                        buildCommentList(0);
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<List<CommentBean>>> response) {
                        List<CommentBean> replies = response.body().getResult();
                        for (int i = 0; i < replies.size(); i++) {
                            CommentChildItem child = new CommentChildItem();
                            child.setContent(replies.get(i).getContent());
                            child.setCreateTime(replies.get(i).getCreateTime());
                            child.setUserFace(replies.get(i).getUserFace());
                            child.setId(replies.get(i).getId());
                            child.setPid(replies.get(i).getPid());
                            child.setReid(replies.get(i).getReid());
                            child.setUserId(replies.get(i).getUserId());
                            child.setUserNickName(replies.get(i).getUserNickName());
                            // A reply whose pid differs from its reid is marked with replyCount 1
                            // and the user it answered; when they are equal, replyCount is 0.
                            if (!TextUtils.equals(replies.get(i).getPid(), replies.get(i).getReid())) {
                                child.setReplyCount(1);
                                child.setRepliedUserId(replies.get(i).getRepliedUserId());
                                child.setRepliedUserName(replies.get(i).getRepliedUserName());
                            } else {
                                child.setReplyCount(0);
                            }
                            // Index continues from the more row's start position: the third reply
                            // of a group whose more row stores 5 gets 7.
                            child.setIndex(moreItem.getStartPosition() + i);
                            child.setStatus(replies.get(i).getStatus());
                            ((CommentItem) getCommentGroups(HomeVideoPlayActivity.this).get((int) moreItem.getGroupIndex())).getChildren().add(child);
                        }
                        // Rebuilding reruns the position arithmetic, so the new replies get their
                        // item positions and floors there.
                        buildCommentList(0);
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                    }
                });
    }

    /**
     * 发布评论或回复。
     */
    private void sendComment(boolean hasIndex, MultiItemEntity entity, int index, String content) {
        int groupIndex = 0;
        String commentId = "";
        String userNickName = "";
        String targetId = "";
        String targetName = "";
        String targetNickName = "";
        // A non-negative index means a reply to an existing row; -1 from the input bar posts a new
        // top-level comment.
        if (index >= 0) {
            if (entity instanceof CommentItem) {
                CommentItem item = (CommentItem) entity;
                // Replying to a top-level comment stores its item position plus one; replying to a
                // reply takes the group index from the reply's floor, so a reply in group 2 gives
                // groupIndex 2 and replyIndex 3.
                replyIndex = item.getItemPosition() + 1;
                groupIndex = item.getGroupIndex();
                commentId = item.getId();
                targetId = item.getUserId();
                userNickName = item.getUserNickName();
            } else if (entity instanceof CommentChildItem) {
                CommentChildItem item = (CommentChildItem) entity;
                replyIndex = item.getFloor() + 1;
                groupIndex = item.getFloor();
                commentId = item.getId();
                targetId = item.getUserId();
                userNickName = item.getUserNickName();
                targetNickName = item.getRepliedUserId();
                targetName = item.getRepliedUserName();
            }
            sendCommentRequest(groupIndex, hasIndex, commentId, userNickName, targetId, targetNickName, targetName, content);
        } else {
            sendVideoComment(content);
        }
    }

    /**
     * 发送评论/回复请求。
     */
    private void sendCommentRequest(int groupIndex, boolean hasIndex, String commentId, String userNickName,
                                    String targetId, String targetNickName, String targetName, String content) {
        // Without a current video, nothing is sent.
        if (currentVideo == null) return;
        // The first id is the top-level comment's id in both cases: commentId itself when replying
        // to a group, or the id of the group at groupIndex when replying to a reply. The second id
        // is always the tapped item's.
        ApiClient2.getInstance().sendComment(currentVideo.getArticleId(), currentVideo.getType(), content,
                !hasIndex ? commentId : commentGroups.get(groupIndex).getId(), commentId,
                new ResponseCallBack<BaseResponse<CommentBean>>(this) {
                    @Override
                    public void onFailureCode(String msg, int code) {
                        ToastUtils2.show(msg == null ? (!hasIndex ? "评论失败" : "回复失败") : msg);
                    }

                    @Override
                    public void onFailureMessage(String msg) {
                        ToastUtils2.show(msg == null ? (!hasIndex ? "评论失败" : "回复失败") : msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<CommentBean>> response) {
                        // A success response with no result is dropped silently, with no toast and
                        // no list change.
                        if (response.body().getResult() == null) {
                            return;
                        }
                        ToastUtils2.show(!hasIndex ? "评论成功" : "回复成功");
                        CommentBean bean = response.body().getResult();
                        CommentChildItem child = new CommentChildItem();
                        child.setId(bean.getId());
                        child.setPid(bean.getPid());
                        child.setReid(bean.getReid());
                        child.setContent(bean.getContent());
                        child.setUserId(bean.getUserId());
                        child.setUserNickName(bean.getUserNickName());
                        child.setUserFace(bean.getUserFace());
                        child.setCreateTime("1秒前");
                        // New replies carry status -1 and a fixed creation-time text until the
                        // list is reloaded from the server.
                        child.setStatus(-1);
                        if (hasIndex) {
                            child.setReplyCount(1);
                            child.setRepliedUserId(bean.getRepliedUserId());
                            child.setRepliedUserName(targetName);
                        }
                        child.setFloor(replyIndex);
                        ((CommentItem) getCommentGroups(HomeVideoPlayActivity.this).get(groupIndex)).setChildCount(((CommentItem) getCommentGroups(HomeVideoPlayActivity.this).get(groupIndex)).getChildCount() + 1);
                        ((CommentItem) getCommentGroups(HomeVideoPlayActivity.this).get(groupIndex)).getChildren().add(0, child);
                        buildCommentList(0);
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                        // After the rebuild, the previous group's stored item position is passed
                        // to the scroll; a reply in the first group scrolls to the top.
                        if (groupIndex > 0) {
                            int keepPosition = ((CommentItem) getCommentGroups(HomeVideoPlayActivity.this).get(groupIndex - 1)).getItemPosition();
                            scrollToPosition(HomeVideoPlayActivity.this, keepPosition);
                        } else {
                            scrollToPosition(HomeVideoPlayActivity.this, 0);
                        }
                    }
                });
    }

    /**
     * 发表视频评论。
     */
    private void sendVideoComment(String content) {
        if (currentVideo == null) return;
        // A top-level comment sends "0" for both ids instead of comment ids.
        ApiClient2.getInstance().sendComment(currentVideo.getArticleId(), currentVideo.getType(), content, "0", "0",
                new ResponseCallBack<BaseResponse<CommentBean>>(this) {
                    @Override
                    public void onFailureCode(String msg, int code) {
                        ToastUtils2.show(msg == null ? "评论失败" : msg);
                    }

                    @Override
                    public void onFailureMessage(String msg) {
                        ToastUtils2.show(msg == null ? "评论失败" : msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse<CommentBean>> response) {
                        if (response.body().getResult() == null) return;
                        CommentBean bean = response.body().getResult();
                        ToastUtils2.show("评论成功");
                        CommentItem item = new CommentItem();
                        item.setUserId(bean.getUserId());
                        item.setUserNickName(bean.getUserNickName());
                        item.setId(bean.getId());
                        item.setUserFace(bean.getUserFace());
                        item.setCreateTime("1秒前");
                        item.setContent(bean.getContent());
                        item.setStatus(-1);
                        item.setChildren(new ArrayList<>());
                        // The new comment is inserted at the head of the groups with an empty
                        // reply list and status -1, then the list is rebuilt and scrolled to the
                        // top.
                        getCommentGroups(HomeVideoPlayActivity.this).add(0, item);
                        buildCommentList(0);
                        getCommentAdapter(HomeVideoPlayActivity.this).notifyDataSetChanged();
                        getCommentRecyclerView(HomeVideoPlayActivity.this).scrollToPosition(0);
                    }
                });
    }

    /**
     * 重新加载评论数据。
     */
    private void reloadComments() {
        // Both lists are emptied before the request, so page 1 starts from no groups and
        // buildCommentList rebuilds every row.
        commentEntities.clear();
        commentGroups.clear();
        loadComments(1);
    }

    /**
     * 分享视频。
     */
    private void shareVideo(VideoBean videoBean, int position) {
        // Repeated taps on the same video are debounced by a key made of the class name and the
        // article id.
        if (ClickDebouncer.isRepeatClick(getClass().getName() + "_" + videoBean.getArticleId())) {
            return;
        }
        // Share counts are not changed here; the ShareEvent subscriber increments them.
        BaseShareActivity.startShare(this, 1, videoBean.getArticleId(), videoBean.getTitle(), null, videoBean.getVideoPoster(), videoBean.getShareUrl());
    }

    /**
     * 展示输入框并设置发送回调。
     */
    private void showInputDialog(View clickedView, boolean hasIndex, MultiItemEntity entity, int index) {
        // A listener is attached only when inputDialog is null, so discarding the previous dialog
        // first is what gives this call's entity and index to the new onSend.
        dismissInputDialog();
        if (clickedView != null) {
            // The list scrolls by the tapped row's top so the row moves up, and scrolls back by
            // the same amount when the dialog closes. Calls from the input bar pass no view, so
            // the offset is reset to 0.
            scrollOffset = clickedView.getTop();
            scrollOffsetBy(scrollOffset);
        } else {
            scrollOffset = 0;
        }
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputDialog.setSendListener(new InputTextMsgDialog.SendListener() {
                @Override
                public void onSend(String msg) {
                    // Sends through sendComment with the values captured when this dialog was
                    // created.
                    sendCommentFrom(HomeVideoPlayActivity.this, hasIndex, entity, index, msg);
                }

                @Override
                public void dismiss() {
                    scrollOffsetBy(-scrollOffset);
                }
            });
        }
        displayInputDialog();
    }

    /**
     * 点赞视频。
     */
    private void praiseVideo(VideoBean videoBean, int position) {
        if (videoBean == null) return;
        // Sends 0 when the video is already liked and 1 otherwise; on failure the toast text also
        // depends on the current liked flag.
        ApiClient2.getInstance().praise(videoBean.getArticleId(), videoBean.isZanSign() ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onFailureCode(String msg, int code) {
                ToastUtils2.show(msg == null ? (videoBean.isZanSign() ? "取消点赞失败" : "点赞失败") : msg);
            }

            @Override
            public void onFailureMessage(String msg) {
                ToastUtils2.show(msg == null ? (videoBean.isZanSign() ? "取消点赞失败" : "点赞失败") : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The count is adjusted before the flag flips: a liked video with 10 likes becomes
                // 9 and unliked; an unliked one with 10 becomes 11 and liked.
                videoBean.setZanCount(videoBean.isZanSign() ? videoBean.getZanCount() - 1 : videoBean.getZanCount() + 1);
                videoBean.setZanSign(!videoBean.isZanSign());
                // The bean is passed as payload to notifyItemChanged, so only that row is updated.
                getVideoAdapter(HomeVideoPlayActivity.this).notifyItemChanged(position, videoBean);
            }
        });
    }

    /**
     * 初始化评论底部弹窗。
     */
    private void setupCommentSheet() {
        // Builds the sheet only once; every later call returns immediately.
        if (commentSheet != null) return;
        View sheetView = View.inflate(this, R.layout.dialog_bottomsheet, null);
        commentCountView = sheetView.findViewById(R.id.tv_comment_num);
        ImageView closeIcon = sheetView.findViewById(R.id.dialog_bottomsheet_iv_close);
        commentRecyclerView = sheetView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout commentInputGroup = sheetView.findViewById(R.id.rl_comment);
        closeIcon.setOnClickListener(this::dismissCommentSheet);
        commentInputGroup.setOnClickListener(this::onCommentInputClick);
        // Load-more requests from this adapter come back to this activity's onLoadMoreRequested.
        commentAdapter = new CommentDialogMutiAdapter(commentEntities, this);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        disableItemAnimations(commentRecyclerView);
        commentAdapter.setOnLoadMoreListener(this, commentRecyclerView);
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        commentSheet = new BottomSheetDialog(this, R.style.dialog);
        commentSheet.setContentView(sheetView);
        commentSheet.setCanceledOnTouchOutside(true);
        // BottomSheetDialog wraps the content in its own bottom-sheet container, so the behavior
        // is read from the content's parent.
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Peek height is the full screen height, so the sheet opens at its full content height
        // instead of a partial peek.
        sheetBehavior.setPeekHeight(getScreenHeight());
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding is turned back into collapsed; closing goes through the offset check
                // below or the close icon.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
                // Dismisses when a release starts settling after a drag past 28% below the
                // collapsed position: a last offset of -0.3 dismisses, -0.1 snaps back.
                if (newState == BottomSheetBehavior.STATE_SETTLING && sheetSlideOffset <= -0.28) {
                    getCommentSheet(HomeVideoPlayActivity.this).dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetSlideOffset = slideOffset;
            }
        });
    }

    /**
     * 初始化评论底部弹窗。
     */
    public static void showCommentSheet(HomeVideoPlayActivity activity) {
        // Only builds the sheet; loadComments shows it after filling the rows.
        activity.setupCommentSheet();
    }

    /**
     * Static accessors and wrappers for the anonymous callbacks, each reading or writing one field
     * or forwarding to one private method; the setters return the value they assign.
     */
    public static boolean isPendingRefresh(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.pendingRefresh;
    }

    public static boolean setPendingRefresh(HomeVideoPlayActivity homeVideoPlayActivity, boolean pendingRefresh) {
        return homeVideoPlayActivity.pendingRefresh = pendingRefresh;
    }

    public static void showVideoAt(HomeVideoPlayActivity homeVideoPlayActivity, int currentPosition) {
        homeVideoPlayActivity.playVideoAt(currentPosition);
    }

    public static void shareVideoFrom(HomeVideoPlayActivity homeVideoPlayActivity, VideoBean vBean, int position) {
        homeVideoPlayActivity.shareVideo(vBean, position);
    }

    public static void reloadCommentsFrom(HomeVideoPlayActivity homeVideoPlayActivity) {
        homeVideoPlayActivity.reloadComments();
    }

    public static void praiseVideoFrom(HomeVideoPlayActivity homeVideoPlayActivity, VideoBean vBean, int position) {
        homeVideoPlayActivity.praiseVideo(vBean, position);
    }

    public static VideoAdapter getVideoAdapter(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.videoAdapter;
    }

    public static VideoBean getCurrentVideo(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.currentVideo;
    }

    public static VideoBean setCurrentVideo(HomeVideoPlayActivity homeVideoPlayActivity, VideoBean currentVideo) {
        return homeVideoPlayActivity.currentVideo = currentVideo;
    }

    public static boolean setRefreshFromStart(HomeVideoPlayActivity homeVideoPlayActivity, boolean refreshFromStart) {
        return homeVideoPlayActivity.refreshFromStart = refreshFromStart;
    }

    /**
     * Returns the page just loaded and leaves the next page in pageNo.
     */
    public static int getAndIncrementPageNo(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.pageNo++;
    }

    /**
     * 关闭并释放输入框。
     */
    private void dismissInputDialog() {
        // Dismisses the dialog if it is showing, cancels it and drops the reference, so the next
        // showInputDialog builds a new dialog.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) inputDialog.dismiss();
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * 读取屏幕高度用于底部弹窗计算。
     */
    private int getScreenHeight() {
        // Full display height in pixels, used as the comment sheet's peek height.
        return this.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 显示输入框。
     */
    private void displayInputDialog() {
        // Called only after showInputDialog has assigned inputDialog, and skipped while the
        // activity is finishing.
        if (!isFinishing()) inputDialog.show();
    }

    public void scrollOffsetBy(int scrollOffset) {
        // A positive value scrolls the comments up; any exception, including one from a comment
        // list that is not built yet, is printed and ignored.
        try {
            commentRecyclerView.smoothScrollBy(0, scrollOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新视频列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RefreshEvent event) {
        // Acts only when the feed adapter exists and the event requests a refresh. The pending
        // flag makes the next onPageLoad restart playback, and isRefresh true is sent even after
        // the first load.
        if (videoAdapter != null && event != null && event.isRefresh()) {
            pendingRefresh = event.isRefresh();
            loadVideos(LoadType.REFRESH, true);
        }
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CloseEvent event) {
        // Closes this page when any CloseEvent marked as close is posted.
        if (event != null && event.isClose()) {
            finish();
        }
    }

    /**
     * 同步当前视频的转发次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShareEvent event) {
        // Every loaded video whose article id matches gains one share, so a video listed twice
        // gains one share in each entry; the whole feed is then redrawn.
        if (videoAdapter != null && event != null) {
            List<VideoBean> datas = videoAdapter.getData();
            for (VideoBean bean : datas) {
                if (TextUtils.equals(bean.getArticleId(), event.getArticleId())) {
                    bean.setShareCount(bean.getShareCount() + 1);
                }
            }
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the input dialog's send listener.
     */
    public static void sendCommentFrom(HomeVideoPlayActivity homeVideoPlayActivity, boolean hasIndex, MultiItemEntity entity, int index, String msg) {
        homeVideoPlayActivity.sendComment(hasIndex, entity, index, msg);
    }

    public static CommentDialogMutiAdapter getCommentAdapter(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentAdapter;
    }

    public static BottomSheetDialog getCommentSheet(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentSheet;
    }

    public static TextView getCommentCountView(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentCountView;
    }

    public static float getSheetSlideOffset(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.sheetSlideOffset;
    }

    public static int getScrollOffset(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.scrollOffset;
    }

    public static RecyclerView getCommentRecyclerView(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentRecyclerView;
    }

    public static TikTokController getTikTokController(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.tikTokController;
    }

    public static VideoView getVideoView(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.videoView;
    }

    public static int getCurrentPosition(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.currentPosition;
    }

    /**
     * Returned as a raw List, so callers cast it to the element type they expect.
     */
    public static List getCommentEntities(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentEntities;
    }

    public static List getCommentGroups(HomeVideoPlayActivity homeVideoPlayActivity) {
        return homeVideoPlayActivity.commentGroups;
    }

    public static long setTotalComments(HomeVideoPlayActivity homeVideoPlayActivity, long total) {
        return homeVideoPlayActivity.totalComments = total;
    }

    public static float setSheetSlideOffset(HomeVideoPlayActivity homeVideoPlayActivity, float sheetSlideOffset) {
        return homeVideoPlayActivity.sheetSlideOffset = sheetSlideOffset;
    }

    /**
     * Sets the "key_id" extra that initViews reads as articleId.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, HomeVideoPlayActivity.class);
        intent.putExtra("key_id", id);
        return intent;
    }

    /**
     * Sets the three extras that initViews reads into articleId, channelId and channelName.
     */
    public static Intent createIntentWithChannel(Context context, String id, String channelId, String channelName) {
        Intent intent = new Intent(context, HomeVideoPlayActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }

    /**
     * Forwards to buildCommentList; a positive index appends rows from that group on instead of
     * rebuilding all of them.
     */
    public static void rebuildCommentsFrom(HomeVideoPlayActivity homeVideoPlayActivity, int noReplyIndex) {
        homeVideoPlayActivity.buildCommentList(noReplyIndex);
    }

    public static void scrollToPosition(HomeVideoPlayActivity homeVideoPlayActivity, int keepPosition) {
        homeVideoPlayActivity.scrollToOffset(keepPosition);
    }

    /**
     * Takes effect only with a LinearLayoutManager, which setupCommentSheet installs; the given
     * position is placed at the top with zero offset.
     */
    private void scrollToOffset(int keepPosition) {
        RecyclerView.LayoutManager layoutManager = commentRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(keepPosition, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page directly and consumes the event; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
