/*
 * Fills a NewsBean row with a select marker for edit mode, plus the title, the writer and the
 * creation time. The caller passes the edit flag on every bind, so one holder switches modes when
 * it is rebound.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;

/**
 * "我的收藏"item样式
 */
public class CollectionHolder extends BaseViewHolder {

    @Override
    public void release() {

    }

    @BindView(R.id.iv_select)
    public ImageView ivSelect;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_time)
    public TextView tvTime;


    public CollectionHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(boolean isEdit, NewsBean bean, Context context) {
        if (isEdit) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // The checked or unchecked icon is set even while the marker is hidden, so it already
        // matches bean.isSelect() when edit mode turns on.
        if (bean.isSelect()) {
            ivSelect.setImageResource(R.drawable.icon_delete_select);
        } else {
            ivSelect.setImageResource(R.drawable.icon_delete_uncheck);
        }
        // Null or empty values become "" so that a reused row never keeps the previous item's
        // text.
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "");

        tvName.setText(!TextUtils.isEmpty(bean.getEntityWriter()) ? bean.getEntityWriter() : "");
        String time = bean.getCreateTime();
        if (!TextUtils.isEmpty(time)) {
            // A time is cut to its first 10 characters only when it contains the literal suffix
            // and is longer than 10 characters. Any other non-empty value is shown unchanged.
            if (time.contains("000+0000") && time.length() > 10) {//只保留日期部分
                time = time.substring(0, 10);
            }
        }
        tvTime.setText(!TextUtils.isEmpty(time) ? time : "");
    }
}
