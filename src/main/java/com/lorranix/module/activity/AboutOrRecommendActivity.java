/*
 * Screen that shows the installed app's version name and two agreement links, plus a back button.
 * The views are injected into the public fields by the matching binding class. initData registers
 * the activity itself as the click handler and fills in the version text. onViewClick then either
 * opens a titled web page in SimpleBrowserActivity or closes the screen.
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

import app.util.PackageInfoUtils;

/**
 * 关于 界面
 */
public class AboutOrRecommendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_version_name)
    public TextView tvVersionName;
    @BindView(R.id.tv_license_agreement)
    public TextView tvLicenseAgreement;
    @BindView(R.id.tv_privacy_agreement)
    public TextView tvPrivacyAgreement;

    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_or_recommend;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All three views report clicks to this activity, so each must be matched by id in
        // onViewClick.
        ivBack.setOnClickListener(this);
        tvLicenseAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        // The version name is read from the package info each time initData runs, so it always
        // matches the installed build.
        tvVersionName.setText(PackageInfoUtils.getVersionName(getApplicationContext()));
    }

    @Override
    public void onViewClick(View v) {
        // Each link passes a fixed page title and address to SimpleBrowserActivity; ids that match
        // no branch are ignored.
        if (v.getId() == R.id.tv_license_agreement) {
            SimpleBrowserActivity.launch(this, "隐私保护声明", "https://portal.example/#/agreement?id=2");
        } else if (v.getId() == R.id.tv_privacy_agreement) {
            SimpleBrowserActivity.launch(this, "用户使用协议", "https://portal.example/#/agreement?id=1");
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public static void start(Activity activity) {
        // No extras or flags are added, so each call stacks a new instance over the caller.
        Intent intent = new Intent(activity, AboutOrRecommendActivity.class);
        activity.startActivity(intent);
    }
}
