/*
 * Shows a list of image addresses as a full-screen, swipeable pager inside a dialog fragment, with
 * a page counter such as "2/5". newInstance or newInstanceWithShowNum packs the list, the start
 * index and an optional showNum into the arguments, and onCreate reads them back. onCreateDialog
 * builds the dialog once; initViews then sets up the adapter and counter, and initListeners keeps
 * the counter in step with swipes. A tap reported by the adapter dismisses the fragment, and
 * onStart stretches the window to fill the screen.
 */
package com.lorranix.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lorranix.R;
import com.lorranix.module.adapter.PhotoPagerAdapter;
import com.lorranix.weights.ViewPagerFixedIsCanScroll;

import java.util.ArrayList;
import java.util.List;

public class PhotoDialog extends DialogFragment {
    public ViewPagerFixedIsCanScroll viewPager;
    public TextView pageCountView;
    public PhotoPagerAdapter pagerAdapter;

    /**
     * Kept only when no arguments are set; otherwise onCreate overwrites it.
     */
    public int initialPosition = -1;
    public List<String> imageList = new ArrayList<>();
    public Dialog dialog;
    /**
     * A value of 1 hides the page counter; any other value shows it.
     */
    public int showNum = 0;

    //初始化点击监听
    private void initListeners() {
        //设置ViewPager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // position is 0-based, so the third of five pages shows "3/5".
                pageCountView.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        //设置Adapter中的点击监听
        pagerAdapter.setClickListener(this::closeDialog);
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置动画样式
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Sets the enter and exit animation style on the dialog window's attribute object.
        lp.windowAnimations = R.style.FragmentDialogAnimation;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must be spelled exactly as the factories write it; a missing key reads as 0.
            initialPosition = getArguments().getInt("currentPostion");
            showNum = getArguments().getInt("key_show_num", 0);
            imageList = getArguments().getStringArrayList("imageData");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cached in the field, so later calls return the same dialog without
        // inflating views or adding listeners again.
        if (dialog == null) {
            if (getActivity() == null) {
                return dialog;
            }
            dialog = new Dialog(getActivity(), R.style.PhotoDialog);
            View rootView = View.inflate(getActivity(), R.layout.dialog_photo, null);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            initViews(rootView);
            initListeners();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs in onStart, once the dialog window exists, so the window fills the screen
                // in both directions.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            }
        }

    }

    public static PhotoDialog newInstance(ArrayList<String> imageUrls, int initialPosition) {
        PhotoDialog dialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", initialPosition);
        bundle.putStringArrayList("imageData", imageUrls);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Passing showNum 1 hides the page counter.
     */
    public static PhotoDialog newInstanceWithShowNum(ArrayList<String> imageUrls, int initialPosition, int showNum) {
        PhotoDialog dialog = new PhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", initialPosition);
        bundle.putInt("key_show_num", showNum);
        bundle.putStringArrayList("imageData", imageUrls);
        dialog.setArguments(bundle);
        return dialog;
    }

    //页面控件初始化
    private void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.dialog_photo_vp);
        pageCountView = rootView.findViewById(R.id.dialog_photo_tv);

        //初始化Adapter
        pagerAdapter = new PhotoPagerAdapter(getActivity(), imageList);
        viewPager.setAdapter(pagerAdapter);

        // The page listener is attached only afterwards in initListeners, so the first counter
        // text is set here: start index 0 of 4 shows "1/4".
        pageCountView.setText((initialPosition + 1) + "/" + imageList.size());
        pageCountView.setVisibility(showNum == 1 ? View.GONE : View.VISIBLE);
        // false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(initialPosition, false);
    }
}
