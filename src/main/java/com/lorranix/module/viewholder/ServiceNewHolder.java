/*
 * Shows one theme label as an icon, a title and a remark text. bindLabel fills all three from the
 * label after ServiceNewHolder_ViewBinding has set the view fields.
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
import com.lorranix.module.model.XCThemeLabel;

import app.common.util.image.ImageLoader;

public class ServiceNewHolder extends BaseViewHolder {

    @BindView(R.id.iv_theme)
    public ImageView ivTheme;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    public ServiceNewHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public void onRecycled() {

    }

    public void bindLabel(XCThemeLabel xcThemeLabel, Context context) {
        ImageLoader.load(context, xcThemeLabel.getIcon(), ivTheme);
        // A null or empty title or remark becomes an empty string, so a reused row never keeps the
        // previous label's text.
        String title = TextUtils.isEmpty(xcThemeLabel.getTitle()) ? "" : xcThemeLabel.getTitle();

        tvTitle.setText(title);
        String remark = TextUtils.isEmpty(xcThemeLabel.getRemark()) ? "" : xcThemeLabel.getRemark();

        tvContent.setText(remark);
    }
}
