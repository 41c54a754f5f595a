/*
 * Shows ThemeLabel entries in a BaseQuickAdapter with its own ViewHolder, whose views ButterKnife
 * binds. convert fills the icon and title for each item and shows an add badge in edit mode. It
 * also sends taps on the row container to an optional OnFunctionSelectListener. The editable flag
 * and the listener are read only while convert runs.
 */
package com.lorranix.module.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;

import app.common.util.image.ImageLoader;

import java.util.List;

public class ServiceFunctionAdapter extends BaseQuickAdapter<ThemeLabel, ServiceFunctionAdapter.ViewHolder> {

    public Activity activity;
    /**
     * The setter does not refresh anything, so a change reaches a row only when that row is
     * converted again.
     */
    public boolean editable;

    public OnFunctionSelectListener listener;

    public ServiceFunctionAdapter(Activity activity, int layoutId, @Nullable List<ThemeLabel> datas) {
        super(layoutId, datas);
        this.activity = activity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void convert(ViewHolder viewHolder, ThemeLabel item) {
        // The badge shows only when editable is true and getResident() is 0. For example, editable
        // with resident 1 stays hidden.
        viewHolder.ivDel.setVisibility(editable && item.getResident() == 0 ? View.VISIBLE : View.GONE);
        // The image is always the add icon, whether or not the badge is visible.
        viewHolder.ivDel.setImageResource(R.drawable.icon_function_add);
        // A "more" entry shows a local drawable instead of loading its icon address.
        if (item.isMore()) {
            viewHolder.ivImage.setImageResource(R.drawable.icon_home_service_more);
        } else {
            ImageLoader.loadImage(activity, item.getIcon(), viewHolder.ivImage);
        }
        viewHolder.tvName.setText(item.getTitle());
        // Reset on each convert, so a recycled view reports the item it now shows.
        viewHolder.llQuick.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(item);
            }
        });
    }



    public void setListener(OnFunctionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnFunctionSelectListener {
        void onSelect(ThemeLabel item);
    }

    public static class ViewHolder extends BaseViewHolder {


        @BindView(R.id.ll_quick)
        public LinearLayout llQuick;
        @BindView(R.id.iv_image)
        public ImageView ivImage;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_del)
        public ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this item view; the fields stay null until this
            // call.
            ButterKnife.bind(this, view);
        }
    }
}
