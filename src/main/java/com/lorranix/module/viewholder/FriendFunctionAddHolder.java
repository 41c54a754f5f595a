/*
 * Item holder built on the transformerslayout Holder base for ThemeLabel data. initView() fetches
 * the image and title views by id, and bindData() fills them for one label.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;
import com.lorranix.weights.transformerslayout.holder.Holder;

import app.common.util.image.ImageLoader;

import java.util.List;

public class FriendFunctionAddHolder extends Holder<ThemeLabel> {

    public ImageView ivBg;


    public TextView tvTitle;

    public FriendFunctionAddHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        ivBg = itemView.findViewById(R.id.iv_bg);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(Context context, List<ThemeLabel> list, @Nullable ThemeLabel themeLabel, int i) {
        // A null label returns early, so the views keep whatever the previous bind put into them.
        if (themeLabel == null) {
            return;
        }
        ImageLoader.load(context, themeLabel.getIcon(), ivBg);
        // A null or empty title is shown as an empty string. The icon is passed to
        // ImageLoader.load without any check.
        tvTitle.setText(!TextUtils.isEmpty(themeLabel.getTitle()) ? themeLabel.getTitle() : "");
    }
}
