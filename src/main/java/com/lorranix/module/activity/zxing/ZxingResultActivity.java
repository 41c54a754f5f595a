/*
 * Shows scanned text, passed in the "result" extra by start, in a text view under a title bar
 * titled 扫码详情 with a back icon that closes the screen. It has no other actions, and its empty
 * initView and initListener hooks add nothing.
 */
package com.lorranix.module.activity.zxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;
import com.lorranix.weights.TitleBarView;

/**
 * 获取二维码返回结果
 */

public class ZxingResultActivity extends BaseActivity  {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_result)
    public TextView tvResult;

    public String result;


    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ZxingResultActivity.class);
        intent.putExtra("result",result);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        result = getIntent().getStringExtra("result");
        // A missing extra leaves the text view as the layout defines it.
        if (result != null) {
            tvResult.setText(result);
        }

        titleBar.setCentreTitle("扫码详情");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(()->{finish();});
    }


    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing_result;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
     }

}
