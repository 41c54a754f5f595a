/*
 * Shows a topic screen. The intent supplies an id and a title, the topic detail is fetched
 * asynchronously, and on success the header, a flow of channel labels and one flat article list
 * are filled from the topic's channel list. Articles from all channels are flattened in channel
 * order, so each row carries its channel's id, title and more flag. Tapping a label scrolls to
 * that channel's first row, and scrolling updates a sticky section bar, its more link and the
 * selected label. The shared state (topic, articleItems, labels, currentLabel) exists only after a
 * successful load, and the label and scroll handlers read it.
 */
package com.lorranix.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.activity.BaseShareActivity;
import com.lorranix.module.adapter.TopicAdapter;
import com.lorranix.module.model.NewsBean;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.module.model.TopicDetailBean;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.FlowLayout;
import com.lorranix.weights.RoundedImageView;
import com.lorranix.weights.TitleBarView;

import app.ui.adapter.ThemeLabelAdapter;
import app.dialog.LoadingHelper;
import app.core.common.model.TopicArticle;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.JumpHelper;
import app.util.RoundedImageUtils;
import app.util.ToastUtils2;
import app.common.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_sticky)
    public RelativeLayout rlSticky;
    @BindView(R.id.tv_sticky_header_view)
    public TextView tvStickyHeaderView;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    public String topicId;
    public TopicDetailBean topic;
    public String topicTitle;
    /**
     * Filled by flattenArticles; index i matches adapter position i, which scrollToLabel relies on
     * when it scrolls.
     */
    public List<TopicArticle> articleItems;
    public List<ThemeLabel> labels = new ArrayList<>();
    /**
     * Channel that the sticky bar's more link opens; set to the first channel by fillChannels and
     * then moved by scrolling.
     */
    public ThemeLabel currentLabel = new ThemeLabel();
    public ThemeLabelAdapter labelAdapter;

    public static void start(Activity activity, String id, String title) {
        Intent intent = TopicActivity.createIntent(activity, id, title);
        activity.startActivity(intent);
    }

    /**
     * The key_id and key_title extras are read back in initData; the passed title shows until the
     * loaded topic's title replaces it.
     */
    public static Intent createIntent(Context context, String id, String title) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_title", title);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topicId = getIntent().getStringExtra("key_id");
        topicTitle = getIntent().getStringExtra("key_title");
        initTitleBar();
        tvName.setText(topicTitle);
        // fillLabels later clears and refills this same labels list and then notifies the adapter,
        // so the list object must not be replaced.
        labelAdapter = new ThemeLabelAdapter(R.layout.item_flowlayout_topic_theme_label, labels, null);
        labelAdapter.setMaxCount(20);
        flowLayoutLabel.setAdapter(labelAdapter);
        labelAdapter.setOnLabelSelectedListener(this::scrollToLabel);
        RoundedImageUtils.adjustSize(this, rivImage);
        tvMore.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The network load starts here, after initData has read the extras and set up the label
        // adapter that fillLabels notifies.
        loadTopic();
    }

    @Override
    public void initListener() {

    }

    /**
     * Finds the first flattened row whose section title equals the label title and scrolls it to
     * the top. For example, channel A with 3 articles and B with 2 give rows A,A,A,B,B, so tapping
     * B scrolls to position 3. A channel with no articles has no row, so tapping its label does
     * nothing.
     */
    private void scrollToLabel(ThemeLabel label) {
        if (!TextUtils.isEmpty(label.getTitle()) && articleItems.size() > 0) {
            for (int i = 0; i < articleItems.size(); i++) {
                if (label.getTitle().equals(articleItems.get(i).sectionTitle)) {
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setCentreTitle(topicTitle);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    /**
     * On a non-null result it stores topic and adds the share icon only when a share URL exists.
     * It then fills header, labels and list in that order: fillLabels must run first because the
     * scroll listener selects labels by channel index. Failures only show the server message, or a
     * default text when it is null.
     */
    private void loadTopic() {
        LoadingHelper.showLoading(this);
        ApiClient2.getInstance().getTopicDetail(topicId, new ResponseCallBack<BaseResponse<TopicDetailBean>>(this) {

            @Override
            public void onSuccess(Response<BaseResponse<TopicDetailBean>> response) {
                if (response.body().getResult() != null) {
                    topic = response.body().getResult();
                    if (!TextUtils.isEmpty(topic.getShareUrl())) {
                        titleBar.setRightIcon(R.drawable.icon_more);
                        titleBar.setRightClickListener(view -> {
                            share();
                        });
                    }
                    fillHeader();
                    fillLabels();
                    fillChannels();
                }
            }

            @Override
            public void onFailureCode(String message, int code) {
                ToastUtils2.show(message == null ? "获取专题信息失败" : message);
            }

            @Override
            public void onFailureMessage(String message) {
                ToastUtils2.show(message == null ? "获取专题信息失败" : message);
            }
        });
    }

    /**
     * Passes the fixed type 3, the topic id, title, list picture and share URL; does nothing
     * before a topic has loaded.
     */
    private void share() {
        if (topic != null) {
            BaseShareActivity.startShare(this, 3, topicId, topic.getTitle(), null, topic.getListPic(), topic.getShareUrl());
        }
    }

    /**
     * Replaces the intent title with the loaded one in the field, the name text and the title bar,
     * then loads the banner.
     */
    private void fillHeader() {
        topicTitle = topic.getTitle();
        tvName.setText(topic.getTitle());
        titleBar.setCentreTitle(topic.getTitle());
        ImageLoader.loadImage(this, topic.getBanner(), rivImage);
    }

    /**
     * Builds one label per channel in channel order, so label index equals channel index; selects
     * the first label when any exist.
     */
    private void fillLabels() {
        labels.clear();
        for (int i = 0; i < topic.getChannelList().size(); i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(topic.getChannelList().get(i).getId());
            label.setTitle(topic.getChannelList().get(i).getTitle());
            labels.add(label);
        }
        if (!CollectionUtils.isEmpty(labels)) {
            labelAdapter.setSelectedLabel(labels.get(0));
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the sticky bar on the first channel: its title, its more flag and currentLabel. With
     * no channels the bar text is empty and more is hidden.
     */
    private void fillChannels() {
        tvStickyHeaderView.setText(!CollectionUtils.isEmpty(topic.getChannelList()) ? topic.getChannelList().get(0).getTitle() : "");
        tvMore.setVisibility(!CollectionUtils.isEmpty(topic.getChannelList()) && topic.getChannelList().get(0).isHasMore() ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.isEmpty(topic.getChannelList())) {
            currentLabel.setId(topic.getChannelList().get(0).getId());
            currentLabel.setTitle(topic.getChannelList().get(0).getTitle());
        }
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // flattenArticles must run before bindStickyScroll and before any label tap, because
        // both read articleItems and the topic's channels.
        TopicAdapter adapter = new TopicAdapter(this, flattenArticles());
        rcvList.setAdapter(adapter);
        bindStickyScroll();
        // A row tap opens its article; a row's more action opens the full list for that row's own
        // channel.
        adapter.setListener(new TopicAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(TopicArticle item, int position) {
                NewsBean newsBean = item.news;
                JumpHelper.jumpByNews(TopicActivity.this, newsBean);
            }

            @Override
            public void onMoreClick(TopicArticle item, int position) {
                NewsListActivity.start(TopicActivity.this, item.channelId, item.sectionTitle);
            }
        });
    }

    /**
     * 绑定滚动事件，处理吸顶
     */
    private void bindStickyScroll() {
        // The top item's content description serves as its section title. When it differs from the
        // sticky text, the bar text, more visibility, currentLabel and selected label switch to
        // the channel with that title, and the last match wins. If no channel matches, index stays
        // 0 and the first label is selected.
        rcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取屏幕顶部最上面的item
                View topView = recyclerView.findChildViewUnder(0f, 0f);

                if (topView != null && topView.getContentDescription() != null && !TextUtils.equals(tvStickyHeaderView.getText(), topView.getContentDescription())) {
                    tvStickyHeaderView.setText(topView.getContentDescription());
                    boolean hasMore = false;
                    int index = 0;
                    for (int i = 0; i < topic.getChannelList().size(); i++) {
                        if (topView.getContentDescription().equals(topic.getChannelList().get(i).getTitle())) {
                            hasMore = topic.getChannelList().get(i).isHasMore();
                            currentLabel.setId(topic.getChannelList().get(i).getId());
                            currentLabel.setTitle(topic.getChannelList().get(i).getTitle());
                            index = i;
                        }
                    }
                    tvMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                    labelAdapter.setSelectedLabel(labels.get(index));
                    labelAdapter.notifyDataSetChanged();
                }

                // 吸顶栏下方的item，按其标记决定吸顶栏的位移
                View topChild = recyclerView.findChildViewUnder(0f, rlSticky.getHeight() + 1);
                if (topChild != null && topChild.getTag() != null) {
                    // Any non-null tag must be an Integer, or this cast throws.
                    int tag = (int) topChild.getTag();
                    final int dealtY = topChild.getTop();
                    if (tag == 2) {
                        // 该item靠近时把吸顶栏向上推
                        if (dealtY > 0) {
                            // With a bar 100 px tall and the item top at 60, the bar moves up by
                            // 40 so its bottom meets the item; once the top reaches 0 or less the
                            // bar returns to 0.
                            int need = dealtY - rlSticky.getMeasuredHeight();
                            rlSticky.setTranslationY(need);
                        } else {
                            rlSticky.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        rlSticky.setTranslationY(0);
                    }
                }
            }
        });
    }


    /**
     * Rebuilds articleItems from scratch with one entry per article, channel by channel, each
     * carrying its channel's id, title and more flag; channels without articles add nothing.
     */
    public List<TopicArticle> flattenArticles() {
        articleItems = new ArrayList<>();
        for (int i = 0; i < topic.getChannelList().size(); i++) {
            for (int j = 0; j < topic.getChannelList().get(i).getArticleList().size(); j++) {
                articleItems.add(new TopicArticle(topic.getChannelList().get(i).getId(), topic.getChannelList().get(i).getTitle(), topic.getChannelList().get(i).isHasMore(), topic.getChannelList().get(i).getArticleList().get(j)));
            }
        }
        return articleItems;
    }

    /**
     * Offset 0 puts the row at the list's top edge; any layout manager that is not a
     * LinearLayoutManager is ignored.
     */
    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager mLayoutManager = rcvList.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * The more link opens the channel list for currentLabel, which tracks the channel at the top
     * of the scroll.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_more) {
            NewsListActivity.start(TopicActivity.this, currentLabel.getId(), currentLabel.getTitle());
        }
    }
}
