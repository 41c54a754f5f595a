package com.lorranix.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ViewHolder 基类：构造时绑定子类用 @BindView 声明的控件
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    // One empty hook, overridden by the holders under these four names.
    public void initView() {
    }

    public void release() {
    }

    public void recycle() {
    }

    public void onRecycled() {
    }
}
