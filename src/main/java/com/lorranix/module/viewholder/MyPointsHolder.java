/*
 * List row for one PointsTask. bindTask writes the name and the introduction. It then shows either
 * a progress bar with the daily cap or only the points earned. Finally it sets the action label
 * and its background from the status code. MyPointsHolder_ViewBinding must assign the five views
 * before any bind.
 */
package com.lorranix.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseViewHolder;
import com.lorranix.module.model.PointsTask;

public class MyPointsHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.pb_score)
    public ProgressBar pbScore;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_operation)
    public TextView tvOperation;

    public MyPointsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    public void bindTask(PointsTask task, Context context) {
        tvTitle.setText(task.getName());
        tvContent.setText(task.getIntroduce());
        // When the cap is not positive the bar is hidden and the cap is left out, so the division
        // below never runs with zero.
        if (task.getLimitPoint() > 0) {
            pbScore.setVisibility(View.VISIBLE);
            // Integer percent of the cap. Multiplying before dividing keeps small ratios from
            // truncating to 0: 3 of 10 points gives 300 / 10 = 30.
            pbScore.setProgress(task.getCompletePoint() * 100 / task.getLimitPoint());
            tvStatus.setText("已获得" + task.getCompletePoint() + "分/每日上限" + task.getLimitPoint() + "分");
        } else {
            pbScore.setVisibility(View.GONE);
            tvStatus.setText("已获得" + task.getCompletePoint() + "分");
        }
        // Status -1 shows the completed label on the grey background; any other status shows the
        // go-and-look label on the orange background.
        tvOperation.setText(task.getTaskStatus() == -1? "已完成":"去看看");
        tvOperation.setBackgroundDrawable(task.getTaskStatus() == -1 ? context.getResources().getDrawable(R.drawable.shape_bg_solid_grey_points_btn ):context.getResources().getDrawable(R.drawable.shape_bg_solid_points_orange));
    }
}
