/*
 * Lets the user type a keyword, search it across two tabbed result pages, and keep a short
 * comma-joined search history in preferences. Two panels swap visibility: the initial panel shows
 * the history list or an empty hint, and the search panel shows the tab indicator and pager. A
 * search starts from the search icon or a history item. It broadcasts the keyword over EventBus,
 * shows the results, moves the keyword to the front of the history, trims the history to five
 * entries and saves it. Clearing the input while results show reloads the history and brings the
 * initial panel back.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.module.adapter.SearchHistoryAdapter;
import com.lorranix.module.adapter.ViewPagerSearchAdapter;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.weights.EditTextWithDel;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import app.core.common.event.SearchEvent;
import app.util.CollectionUtils;
import app.util.NavigatorFactory;
import app.util.SplashPrefs;
import app.util.ToastUtils2;
import app.system.bar.StatusBarHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索
 */
public class SearchNewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_title_centre_search)
    public EditTextWithDel etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.rl_initial)
    public RelativeLayout rlInitial;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rcv_history)
    public RecyclerView rcvHistory;
    @BindView(R.id.tv_no_history)
    public TextView tvNoHistory;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    public ViewPagerFixedIsCanScroll viewPager;

    public String searchText;
    public static final int MAX_HISTORY_SIZE = 5;
    /**
     * In-memory history, newest first, in the same order as historyLabels so one list position
     * indexes both.
     */
    public ArrayList<String> historyKeywords = new ArrayList<>();
    public List<ThemeLabel> historyLabels = new ArrayList<>();

    public SearchHistoryAdapter historyAdapter;

    /**
     * 从本地读取搜索历史
     */
    private void readSearchHistory() {
        // An empty stored string returns early and leaves historyKeywords unchanged; a string of
        // only commas splits into zero pieces, so the second check also returns. Otherwise "a,b,c"
        // replaces the list with [a, b, c].
        String historyString = SplashPrefs.getKeywordList();
        if (TextUtils.isEmpty(historyString)) {
            return;
        }
        final String[] historys = historyString.split(",");
        if (historys.length <= 0) {
            return;
        }
        historyKeywords.clear();
        historyKeywords.addAll(Arrays.asList(historys));
    }

    private void initHistoryList() {
        // The adapter must exist before readSearchHistory and updateHistoryView run at the end of
        // this method, because updateHistoryView hands it the labels.
        historyAdapter = new SearchHistoryAdapter(this, new ArrayList<>());
        rcvHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener((view, position) -> searchLabel(historyAdapter.getData().get(position)));
        // Deleting removes the same position from the adapter data and from historyKeywords, then
        // rewrites the saved string; when the last entry goes, the hint replaces the list.
        historyAdapter.setOnHistoryDeleteListener((entity, position) -> {
            historyAdapter.getData().remove(position);
            historyAdapter.notifyDataSetChanged();
            historyKeywords.remove(position);
            SplashPrefs.saveKeywordList(TextUtils.join(",", historyKeywords));
            if (historyKeywords.size() <= 0) {
                rlHistory.setVisibility(View.GONE);
                tvNoHistory.setVisibility(View.VISIBLE);
            }
        });
        readSearchHistory();
        updateHistoryView(null);
    }

    private void searchLabel(ThemeLabel entity) {
        searchText = entity.getTitle();
        etSearch.setText(searchText);
        etSearch.setSelection(searchText.length());
        search(searchText);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // 输入监测
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the trimmed input is empty while the initial panel is hidden,
                // that is, while results show; passing null switches back to the initial panel.
                if (etSearch.getText().toString().trim().length() <= 0 && rlInitial.getVisibility() == View.GONE) {//如果清空了输入框
                    //重新显示历史
                    readSearchHistory();
                    updateHistoryView(null);
                }

            }
        });
    }

    /**
     * 初始化搜索分类
     */
    private void initTabs() {
        // Two tab labels with ids "1" and "2" feed both the pager adapter and the indicator;
        // ViewPagerHelper.bind keeps indicator and pager page changes in step.
        String[] titles = new String[]{"新闻", "社区"};
        int[] ids = new int[]{1, 2};
        List<ThemeLabel> mThemeList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ThemeLabel entity = new ThemeLabel();
            entity.setId(String.valueOf(ids[i]));
            entity.setTitle(titles[i]);
            mThemeList.add(entity);
        }
        ViewPagerSearchAdapter adapter = new ViewPagerSearchAdapter(getSupportFragmentManager(), viewPager);
        adapter.setData(mThemeList);
        viewPager.setAdapter(adapter);


        magicIndicator.setNavigator(NavigatorFactory.createThemeNavigator(this, mThemeList, viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Null means return to the initial panel and hide results; a non-null value leaves panel
     * visibility alone. Either way the labels are rebuilt, and the list or the empty hint is shown
     * depending on whether any history exists.
     */
    private void updateHistoryView(String currentKeyword) {
        if (currentKeyword == null) {
            rlInitial.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.INVISIBLE);
        }
        historyLabels.clear();
        for (int i = 0; i < historyKeywords.size(); i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(String.valueOf(i));
            label.setTitle(historyKeywords.get(i));
            historyLabels.add(label);
        }
        if (historyLabels.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            tvNoHistory.setVisibility(View.GONE);
            historyAdapter.setData(historyLabels);
            historyAdapter.notifyDataSetChanged();
        } else {
            rlHistory.setVisibility(View.GONE);
            tvNoHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        initListeners();
        initHistoryList();
        initTabs();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            // Trimmed, so blank or whitespace-only input shows a toast instead of searching.
            searchText = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchText)) {
                ToastUtils2.show("请输入内容进行搜索哦");
            } else {
                search(searchText);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_new;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 根据搜索结果，选择View显示
     *
     * @param text Keyword
     */
    public void search(String text) {
        // Every EventBus subscriber to SearchEvent receives the raw keyword, before the keyboard
        // is hidden and the pager returns to the first tab.
        EventBus.getDefault().post(new SearchEvent(text));
        KeyboardUtils.hideSoftInput(this);
        //搜索完成回到第一页
        viewPager.setCurrentItem(0);
        // Panels swap only when arriving from the initial panel; repeat searches keep the results
        // panel as it is.
        if (rlSearch.getVisibility() == View.INVISIBLE) {
            rlInitial.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
        }
        //如果包含相同记录，移到第一位
        // Commas separate saved keywords, so any comma in the keyword is kept as a full-width comma.
        String historyText = text.replace(",", "，");
        // Finds an equal entry so it is moved, not duplicated: with [a,b,c,d,e] and keyword c,
        // index 2 is removed and c is inserted at 0, giving [c,a,b,d,e].
        int repeatIndex = -1;
        if (!CollectionUtils.isEmpty(historyKeywords)) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                if (historyKeywords.get(i).equals(historyText)) {
                    repeatIndex = i;
                }
            }
        }
        //有相同则直接移动
        if (repeatIndex > -1) {
            historyKeywords.remove(repeatIndex);
        }
        historyKeywords.add(0, historyText);
        // Adding f to [a,b,c,d,e] gives six entries; removing index 5 leaves [f,a,b,c,d].
        while (historyKeywords.size() > MAX_HISTORY_SIZE) {
            historyKeywords.remove(MAX_HISTORY_SIZE);
        }
        SplashPrefs.saveKeywordList(TextUtils.join(",", historyKeywords));
        // Any non-null value refreshes the list without hiding the results panel.
        updateHistoryView(text);
    }
}
