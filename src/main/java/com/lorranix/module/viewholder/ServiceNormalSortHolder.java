/*
 * Shows one theme label as an image and a name. bindLabel takes the icon and title from the label
 * after ServiceNormalSortHolder_ViewBinding has set the two view fields.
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

public class ServiceNormalSortHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public ServiceNormalSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycled() {

    }

    public void bindLabel(XCThemeLabel xcThemeLabel, Context context) {
        ImageLoader.load(context,xcThemeLabel.getIcon(),ivImage);
        // A null or empty title is shown as an empty string, which clears any text left from a
        // previous label.
        String title = TextUtils.isEmpty(xcThemeLabel.getTitle()) ? "" : xcThemeLabel.getTitle();
        tvName.setText(title);
    }
}
