/*
 * Shows one user's profile page, where a pull-to-refresh reloads the profile summary and the first
 * page of that user's articles, paging adds more, and a follow bar lets the viewer follow,
 * unfollow or lift a block. Both loads go through ApiClient callbacks. loadHomePage stores its
 * result in homePageBean, which the click handlers and dialogs check or read. Follow and blacklist
 * changes update that same object, post a FollowStateEvent on EventBus, and redraw the icon and
 * fan count. Two scroll listeners share scrollOffset and titleOffset, so the header image follows
 * both the pull distance and the content scroll while the title bar fades in.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.enums.LoadType;
import com.lorranix.module.adapter.NewsNewAdapter;
import com.lorranix.module.dialog.PhotoDialog;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.PersonalHomePageBean;
import com.lorranix.module.model.UserBasicInfo;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import app.dialog.BaseDialog;
import app.dialog.LoadingHelper;
import app.network.ApiClient;
import app.network.callback.ResponseCallBack;
import app.analytics.UmengAnalytics;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import app.util.ToastUtils2;
import app.util.UserSession;
import app.common.util.image.ImageLoader;
import app.core.common.event.FollowStateEvent;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Profile page for the user whose id arrives in the "key_user_id" extra. The follow bar is driven
 * by homePageBean's focusSign: -1 is not followed, 0 is followed and 1 is blacklisted, as set by
 * toggleFollow and toggleBlacklist.
 */
public class PersonalCenterNewActivity extends BaseActivity {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_bar)
    public ImageView ivBar;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rl_follow)
    public RelativeLayout rlFollow;
    @BindView(R.id.iv_follow)
    public ImageView ivFollow;
    @BindView(R.id.view_private_letter)
    public View viewPrivateLetter;
    @BindView(R.id.view_follow)
    public View viewFollow;
    @BindView(R.id.tv_publish)
    public TextView tvPublish;
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_fans)
    public TextView tvFans;

    /**
     * Half of the refresh header's current pull distance, written by the header-moving listener
     * and read by both listeners to place ivHeader.
     */
    public int scrollOffset = 0;
    /**
     * Content scroll clamped to 170dp, written by the scroll listener; subtracting it from
     * scrollOffset keeps the header image in step with both the pull and the scroll.
     */
    public int titleOffset = 0;
    public String userId;
    /**
     * Page number for the next article request: reset to 1 on refresh and raised by one after each
     * successful load.
     */
    public int pageNum = 1;
    public NewsNewAdapter newsAdapter;
    /**
     * Stays null until the first successful profile load, which is why the click handlers check it
     * before use.
     */
    public PersonalHomePageBean homePageBean;

    /**
     * Builds the same intent as start, with the user id under the extra that initData reads, but
     * leaves launching to the caller.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonalCenterNewActivity.class);
        intent.putExtra("key_user_id", userId);
        return intent;
    }

    public static void start(Activity context, String userId) {
        Intent intent = new Intent(context, PersonalCenterNewActivity.class);
        intent.putExtra("key_user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center_new;
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void initView() {

        // Opens with a refresh so the page fills itself; the actual loads run from the refresh
        // listener registered in initListener.
        smartLayout.autoRefresh();
        smartLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The header image moves at half the pull distance, so an offset of 200 px gives a
                // scrollOffset of 100 px.
                scrollOffset = offset / 2;
                ivHeader.setTranslationY(scrollOffset - titleOffset);
                // The title bar fades out as the header is pulled: a percent of 0.4 gives alpha
                // 0.6, and any pull at or past full height gives 0.
                rlTitle.setAlpha(1 - Math.min(percent, 1));
            }
        });

        // 随滚动渐显标题栏，并让头部背景跟随位移
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public int lastScrollY = 0;
            // Scroll distance, in pixels, over which the title bar goes from fully transparent to
            // fully opaque.
            public int maxOffset = SizeUtils.dp2px(170.0F);
            // Keeps only the RGB bits of the bar colour so a computed alpha byte can be ORed into
            // the top 8 bits.
            public int barColor = ContextCompat.getColor(getApplicationContext(), R.color.app_top_bg) & 0xFFFFFF;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Uses the previous event's position, so when the view scrolls back below the
                // limit, updates resume one event later.
                if (lastScrollY < maxOffset) {
                    scrollY = Math.min(maxOffset, scrollY);
                    titleOffset = scrollY <= maxOffset ? scrollY : maxOffset;
                    tvBarTitle.setAlpha(titleOffset * 1.0f / maxOffset);
                    // With maxOffset at 510 px and a scroll of 255 px, alpha is 255*255/510 = 127,
                    // so the bar is about half opaque.
                    int alpha = titleOffset * 255 / maxOffset;
                    rlTitle.setBackgroundColor(((alpha << 24) | barColor));
                    ivHeader.setTranslationY(scrollOffset - titleOffset);
                }
                // Stores the clamped value after an update, or the raw position when the branch is
                // skipped.
                lastScrollY = scrollY;
            }
        });

        // Starts in the state that matches scroll position 0: no title text and a transparent bar.
        tvBarTitle.setAlpha(0f);
        rlTitle.setBackgroundColor(0x00000000);
    }

    @Override
    public void initListener() {
        // A refresh reloads both the profile summary and page 1 of the articles, while load-more
        // only fetches the next article page.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadHomePage();
            loadNews(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNews(LoadType.LOAD));

        // The adapter reports each load's outcome here and finishLoad ends the refresh or
        // load-more state; this needs newsAdapter, which initData creates, so initData must run
        // first.
        newsAdapter.setOnLoadListener((loadType, result, position)
                -> finishLoad(loadType, smartLayout, result));
        newsAdapter.setOnItemClickListener(new NewsNewAdapter.OnNewsItemClickListener() {
            @Override
            public void onItemClick(NewsBean bean, int position) {
                JumpHelper.jumpByNews(PersonalCenterNewActivity.this, bean);
            }

            @Override
            public void onHeadClick(NewsBean bean, int position) {
                // Tapping an author's avatar opens a new profile page for that user, unless the
                // news item has no user id.
                if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                    PersonalCenterNewActivity.start(PersonalCenterNewActivity.this, bean.getUserId());
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("key_user_id");
        ivBar.setOnClickListener(this);
        civHead.setOnClickListener(this);
        viewPrivateLetter.setOnClickListener(this);
        viewFollow.setOnClickListener(this);

        // Starts with an empty list; loadNews fills it on refresh and appends to it on load-more.
        newsAdapter = new NewsNewAdapter(this, new ArrayList<>(), false, true, false);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(newsAdapter);
    }


    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_bar) {//返回
            finish();
        } else if (view.getId() == R.id.view_private_letter) {//私信
            if (UserSession.checkLogin(this)) {
                // Private messages need a login and a loaded profile, and are blocked while the
                // user is blacklisted (focusSign 1).
                if (homePageBean != null&&homePageBean.getFocusSign()!=1) {
                    PrivateLetterActivity.start(this, homePageBean.getRoomId(), userId, homePageBean.getNickName());
                }
            }
        } else if (view.getId() == R.id.view_follow) {//关注或拉黑
            if (UserSession.checkLogin(this)) {
                if (homePageBean != null) {
                    // A blacklisted user gets the unblock dialog, and any other state gets the
                    // follow or unfollow dialog.
                    if(homePageBean.getFocusSign()==1){
                        showBlacklistDialog();
                    }else{
                        showFollowDialog();
                    }
                }
            }
        } else if (view.getId() == R.id.civ_head) {//查看大图
            // Shows the avatar in the photo viewer as a one-image list, only when an avatar URL
            // exists.
            if (homePageBean != null && !TextUtils.isEmpty(homePageBean.getFace())) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(homePageBean.getFace());
                PhotoDialog.newInstanceWithShowNum(photos,1, 1)
                        .show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * 刷新 follow 图标
     */
    private void updateFollowIcon(int focusSign) {
        // Picks the icon from homePageBean's current focusSign: -1 not followed, 0 followed, any
        // other value blacklisted; homePageBean must be non-null.
        if (homePageBean.getFocusSign() == -1) {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_n);
        } else if (homePageBean.getFocusSign() == 0) {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_p);
        } else {
            ivFollow.setImageResource(R.drawable.icon_detail_follow_b);
        }
        // Fan count is redrawn here too, because following, unfollowing and blacklisting all
        // change fansNum just before calling this.
        tvFans.setText(homePageBean.getFansNum() + "粉丝");
    }

    /**
     * 加载用户发布的文章
     */
    private void loadNews(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // A refresh always starts over from page 1.
            pageNum = 1;
        }
        this.call = ApiClient.getInstance().getUserNews(userId, pageNum, null,
                new ResponseCallBack<BaseResponse<List<NewsBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> list = response.body().getData();
                        // On refresh, the list replaces the old data and an empty result swaps the
                        // list for the no-data view; on load-more, the results are appended.
                        if (loadType == LoadType.REFRESH) {
                            rcvList.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                            rlNotData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                            newsAdapter.setData(list);
                        } else {
                            newsAdapter.addData(list);
                        }
                        newsAdapter.notifyDataSetChanged();
                        // Only a successful load moves the page forward: a refresh asks for page 1
                        // and leaves pageNum at 2, so the next load-more asks for page 2. A
                        // failure keeps the number, so a retry asks for the same page.
                        pageNum++;
                    }

                    @Override
                    public void onFailureCode(String message, int code) {
                        // A failure reports a result of 0 so the refresh or load-more indicator
                        // still stops.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * 加载个人主页数据
     */
    private void loadHomePage() {
        ApiClient.getInstance().getPersonalHomePage(userId, new ResponseCallBack<BaseResponse<PersonalHomePageBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<PersonalHomePageBean>> response) {
                // Replaces the whole profile, including focusSign and fansNum, with the server's
                // copy before redrawing.
                homePageBean = response.body().getResult();
                updateViews();
            }

            @Override
            public void onFailureCode(String message, int code) {
                // Shows the server's message, or a default text when it is null; homePageBean
                // keeps its previous value.
                ToastUtils2.show(message == null ? "获取个人信息失败" : message);
            }

            @Override
            public void onFailureMessage(String message) {
                ToastUtils2.show(message == null ? "获取个人信息失败" : message);
            }
        });
    }


    /**
     * 展示个人主页信息
     */
    private void updateViews() {
        UserBasicInfo currentUser = UserSession.currentUser;
        // The follow bar is hidden on the viewer's own page, found by comparing the page's user id
        // with the logged-in user's id.
        if (currentUser != null && TextUtils.equals(userId, currentUser.getUserId())) {
            rlFollow.setVisibility(View.GONE);//自己主页，隐藏关注栏
        } else {
            rlFollow.setVisibility(View.VISIBLE);
        }
        if (homePageBean != null) {
            if (!TextUtils.isEmpty(homePageBean.getFace())) {
                // Skips the avatar load once the activity is finishing, and any exception from the
                // loader is printed instead of thrown.
                if (!isFinishing()) {
                    try{
                        ImageLoader.loadImage(this, homePageBean.getFace(), civHead);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else {
                civHead.setImageResource(R.drawable.icon_default_user_head);
            }
            tvBarTitle.setText(!TextUtils.isEmpty(homePageBean.getNickName()) ?
                    homePageBean.getNickName() : "神秘用户");
            tvName.setText(!TextUtils.isEmpty(homePageBean.getNickName()) ?
                    homePageBean.getNickName() : "神秘用户");
            // Redraws the follow icon and fan count together with the other counters.
            updateFollowIcon(homePageBean.getFocusSign());
            tvPublish.setText(homePageBean.getTotalArticleNum() + "篇");
            tvPraise.setText(homePageBean.getTotalPraiseNum() + "点赞");
        }
    }


    /**
     * 弹出取消关注或加关注对话框
     */
    private void showFollowDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage(getString(R.string.personal_center_black, homePageBean.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        // The positive button reads as unfollow when already followed (0) and as follow otherwise,
        // and toggleFollow sends the matching state.
        builder.setPositiveButton(homePageBean.getFocusSign()==0 ? "取消关注" : "加关注", (dialog, which) -> {
            if (UserSession.checkLogin(this)) {
                toggleFollow();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }


    /**
     * 弹出拉入黑名单或者取消拉黑对话框
     */
    private void showBlacklistDialog() {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage(getString(R.string.personal_center_black, homePageBean.getNickName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        // Called from onViewClick only when focusSign is 1, so on that path this button unblocks.
        builder.setPositiveButton(homePageBean.getFocusSign() == 1 ? "取消拉黑" : "加入黑名单", (dialog, which) -> {
            if (UserSession.checkLogin(this)) {
                toggleBlacklist();
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }


    /**
     * 取消关注或关注
     */
    private void toggleFollow() {
        LoadingHelper.showLoading(this);
        // Sends -1 to unfollow when the state is 0, and 0 to follow otherwise. On success, the
        // toast, the analytics event and the fan count all read the state from before it flips:
        // from -1, fans go up by one and the state becomes 0; from 0, fans go down by one and the
        // state becomes -1.
        ApiClient.getInstance().setFollowState(userId, homePageBean.getFocusSign() == 0 ? -1 : 0,
                new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        ToastUtils2.show(homePageBean.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                        if (homePageBean.getFocusSign() == -1) {
                            UmengAnalytics.recordEventWithLabel(PersonalCenterNewActivity.this,
                                    "EVENT_ATTENTIONS_FRIEND",
                                    getString(R.string.event_attentions_friend));
                        }
                        //更新粉丝
                        homePageBean.setFansNum(homePageBean.getFocusSign() == -1 ? homePageBean.getFansNum() + 1 : homePageBean.getFansNum() - 1);
                        //更新状态
                        homePageBean.setFocusSign(homePageBean.getFocusSign() == 0 ? -1 : 0);
                        // Broadcasts the new state so other screens showing this user can update
                        // their own follow state.
                        EventBus.getDefault().post(new FollowStateEvent(userId, homePageBean.getFocusSign()));
                        updateFollowIcon(homePageBean.getFocusSign());
                    }

                    @Override
                    public void onFailureCode(String message, int code) {
                        // The state is unchanged on failure, so the message names the action that
                        // was attempted.
                        ToastUtils2.show(homePageBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
                    }

                    @Override
                    public void onFailureMessage(String message) {
                        ToastUtils2.show(homePageBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
                    }
                });
    }


    /**
     * 加入黑名单或者取消黑名单
     */
    private void toggleBlacklist() {
        LoadingHelper.showLoading(this);
        // State 1 means blacklisted, so this branch removes the block and resets the state to -1
        // (not followed); any other state adds a block.
        if(homePageBean.getFocusSign()==1){
            ApiClient.getInstance().removeBlacklist(userId, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastUtils2.show("取消拉黑成功");
                    homePageBean.setFocusSign(-1);
                    EventBus.getDefault().post(new FollowStateEvent(userId,
                            homePageBean.getFocusSign()));
                    updateFollowIcon(homePageBean.getFocusSign());
                }

                @Override
                public void onFailureCode(String message, int code) {
                    ToastUtils2.show(message == null ? "取消拉黑失败" : message);
                }

                @Override
                public void onFailureMessage(String message) {
                    ToastUtils2.show(message == null ? "取消拉黑失败" : message);
                }
            });
        }else{
            ApiClient.getInstance().addBlacklist(userId, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastUtils2.show("加入黑名单成功");
                    // Blocking is applied as losing one fan and moving to state 1, which
                    // updateFollowIcon then shows with the blacklist icon.
                    homePageBean.setFansNum(homePageBean.getFansNum() - 1);
                    homePageBean.setFocusSign(1);
                    EventBus.getDefault().post(new FollowStateEvent(userId,
                            homePageBean.getFocusSign()));
                    updateFollowIcon(homePageBean.getFocusSign());
                }

                @Override
                public void onFailureCode(String message, int code) {
                    ToastUtils2.show(message == null ? "加入黑名单失败" : message);
                }

                @Override
                public void onFailureMessage(String message) {
                    ToastUtils2.show(message == null ? "加入黑名单失败" : message);
                }
            });
        }

    }
}
