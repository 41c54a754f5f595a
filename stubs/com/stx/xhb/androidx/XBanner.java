// Stand-in for XBanner (com.stx.xhb.androidx), written for this project from its callers.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One ImageView per banner item, the current one shown; the XBannerAdapter fills each view and a
 * tap reports the item. Auto-play moves to the next item every few seconds.
 */
public class XBanner extends RelativeLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (itemViews.size() > 1) {
                showItem((current + 1) % itemViews.size());
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };
    private final List<BaseBannerInfo> data = new ArrayList<>();
    private final List<ImageView> itemViews = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int current;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        removeAllViews();
        data.clear();
        itemViews.clear();
        if (models != null) {
            data.addAll(models);
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            // Items are separate ImageViews switched by visibility, so there is no slide animation
            // and no swiping, unlike XBanner, whose items are pages of a ViewPager that the user
            // can swipe.
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, data.get(position), v, position);
                }
            });
            itemViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showItem(0);
        loadAll();
    }

    /** The adapter is asked to fill every item view (now and on each new data set). */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void showItem(int position) {
        current = position;
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    private void loadAll() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < itemViews.size(); i++) {
            // The adapter fills every item at once when the data or the adapter is set, unlike
            // XBanner, which fills each page as its ViewPager creates it.
            adapter.loadBanner(this, data.get(i), itemViews.get(i), i);
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
