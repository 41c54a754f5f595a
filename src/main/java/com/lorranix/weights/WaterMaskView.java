/*
 * A RelativeLayout that inflates the layout_watermask layout into itself and shows a user name in
 * that layout's tv_name text view, behind a fixed label.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorranix.R;

/**
 * 使用自定义View的方式实现【文字】水印
 */
public class WaterMaskView extends RelativeLayout {
    public TextView nameView;

    public WaterMaskView(Context context) {
        this(context, null);
    }

    public WaterMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_watermask, this, true);

        nameView = (TextView) findViewById(R.id.tv_name);
    }

    public void setInfoName(String name) {
        // Prepends a fixed label to the name. A null name is shown as the text "null" by string
        // concatenation.
        nameView.setText("看孝昌用户：" + name);
    }
}
