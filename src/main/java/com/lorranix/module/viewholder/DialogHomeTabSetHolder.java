/*
 * Row holder that shows an XCThemeLabel's title. Its only bound view is tvName, and release() does
 * nothing.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.XCThemeLabel;

/**
 * 首页tab分区设置
 */
public class DialogHomeTabSetHolder extends BaseViewHolder {
    @Override
    public void release() {

    }

    @BindView(R.id.tv_name)
    public TextView tvName;

    public DialogHomeTabSetHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(XCThemeLabel bean, Context context) {
        // The title goes straight to setText, with no empty-string fallback like the other holders
        // use.
        tvName.setText(bean.getTitle());
    }
}
