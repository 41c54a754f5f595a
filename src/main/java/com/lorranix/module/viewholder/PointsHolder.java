/*
 * Fills one points-record row from a PointsBean, reading different getters depending on the type
 * fixed at construction. Type 1 uses the created time, the description and a signed point value.
 * Any other type uses a time string, the title and the points, shortening the time the same way
 * the other holders do.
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
import com.lorranix.module.model.PointsBean;

public class PointsHolder extends BaseViewHolder {
    public int type;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.tv_num)
    public TextView tvNum;

    @BindView(R.id.view_divider)
    public View viewDivider;

    public PointsHolder(@NonNull View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public void bind(PointsBean item, Context context) {
        if (type == 1) {
            tvTime.setText(TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime());
            tvContent.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
            // Negative values already carry a minus sign, so only zero and positive values get
            // "+". For example, -5 shows "-5", 0 shows "+0" and 12 shows "+12".
            tvNum.setText(item.getPoint() < 0 ? String.valueOf(item.getPoint()) : "+" + item.getPoint());
        } else {
            // A value over 10 characters that contains "000+0000" keeps only its first 10
            // characters; a null or empty value shows an empty string.
            tvTime.setText(TextUtils.isEmpty(item.getTime()) ? "" :
                    item.getTime().contains("000+0000")&&item.getTime().length() > 10 ? item.getTime().substring(0, 10) : item.getTime());
            tvContent.setText(item.getTitle());
            // Always prefixed with "+", whatever the sign of getPoints().
            tvNum.setText("+" + item.getPoints());
        }
    }

    @Override
    public void recycle() {
    }
}
