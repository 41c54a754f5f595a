/*
 * Inflates the debug server item layout into itself, then on a later pass of its message queue
 * hides itself and sets an empty click listener so taps on it are consumed instead of reaching
 * views beneath.
 */
package com.lorranix.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorranix.R;

public class ViewDebugAddServer extends RelativeLayout {

    public ViewDebugAddServer(Context context) {
        super(context);
        init();
    }

    public ViewDebugAddServer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewDebugAddServer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_debug_server_item, this, true);

        // The inflated content stays visible until this posted action runs after construction.
        post(() -> {
            setVisibility(GONE);
            // 消费点击事件，不向下传递
            setOnClickListener(v -> {
            });
        });
    }


}
