/*
 * Row holder whose bind() writes only the NewsBean title into tvTitle. The Context argument is not
 * read.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;

/**
 * 热门item
 */
public class HomeHotHolder extends BaseViewHolder {

    @Override
    public void release() {

    }

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public HomeHotHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(NewsBean bean, Context context) {
        // A null or empty title shows the fixed placeholder string instead, so the row is never
        // left blank.
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");
    }
}
