/*
 * Entry screen for closing the account. The back button finishes it, and the close-account view
 * opens CloseAccountBrowserActivity, where the agreement is shown and the request is sent.
 */
package com.lorranix.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranix.R;
import com.lorranix.base.BaseActivity;

public class CloseAccountActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_close_account)
    public TextView tvCloseAccount;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This activity handles both clicks, and onViewClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        tvCloseAccount.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        if(v.getId()==R.id.tv_close_account){
            // This screen stays on the stack underneath the browser screen.
            CloseAccountBrowserActivity.start(this);
        }else if(v.getId()==R.id.iv_back){
            finish();
        }
    }

    public static void start(Activity activity) {
        // Starts the screen without extras or flags.
        Intent intent = new Intent(activity, CloseAccountActivity.class);
        activity.startActivity(intent);
    }
}
