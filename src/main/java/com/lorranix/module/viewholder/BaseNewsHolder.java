/*
 * Abstract list-item holder for NewsBean rows. Subclasses supply bind(NewsBean), and release() is
 * already a no-op here, so they need not override it.
 */
package com.lorranix.module.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.NewsBean;

public abstract class BaseNewsHolder extends BaseViewHolder {
    public BaseNewsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void release() {

    }

    public abstract void bind(NewsBean bean);
}
