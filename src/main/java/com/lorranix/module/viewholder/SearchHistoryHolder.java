/*
 * Shows one search-history entry from a ThemeLabel. bind sets only the title text, showing a null
 * or empty title as an empty string, and recycle does nothing.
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
import com.lorranix.module.model.ThemeLabel;

public class SearchHistoryHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    public SearchHistoryHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(ThemeLabel item, Context context) {
        tvTitle.setText(TextUtils.isEmpty(item.getTitle())?"":item.getTitle());
    }

    @Override
    public void recycle() {

    }
}
