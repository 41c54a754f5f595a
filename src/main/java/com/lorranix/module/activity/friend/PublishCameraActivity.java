/*
 * Hosts a JCameraView for taking photos or recording video and hands the files back to the calling
 * activity. initData reads the intent extras "state" and "remain_attach" to set the camera's
 * features and remaining picture count, points the camera's save paths at the cache directory, and
 * registers listeners. A photo result puts a list of image paths under KEY_IMAGE_PATH. A video
 * result puts the saved first-frame path, as a one-item list, under that same key, plus the video
 * path and duration. The camera's lifecycle follows the activity's onPause, onResume and
 * onDestroy.
 */
package com.lorranix.module.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.lorranix.R;
import com.lorranix.base.BaseActivity;

import app.util.BitmapSaver;
import app.util.ToastUtils2;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCameraActivity extends BaseActivity {

    /**
     * Keys of the result intent. KEY_IMAGE_PATH always carries an ArrayList of path strings, both
     * for photos and for a video's first frame.
     */
    public static final String KEY_IMAGE_PATH = "jcamera_image_path";
    public static final String KEY_VIDEO_PATH = "jcamera_video_path";
    public static final String KEY_VIDEO_LENGTH = "jcamera_video_length";


    @BindView(R.id.jCamera_view)
    public JCameraView jCameraView;

    /**
     * Cache-directory path given to the camera for images. It is also the file the video's first
     * frame is saved to.
     */
    public String imagePath;


    @Override
    public boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.clue_activity_publish_camera;
    }

    @Override
    public void initView() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe-back is turned off, so a swipe on the camera preview cannot close the page.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        // Both extras default to 0 when the intent was not built by newIntent.
        int remainAttach = getIntent().getIntExtra("remain_attach", 0);
        int state = getIntent().getIntExtra("state", 0);

        // The video and image paths are fixed names under the same cache directory.
        jCameraView.setSaveVideoPath(BitmapSaver.getCacheDirectory(this).getAbsolutePath()
                + File.separator + "jcamera_video_path");
        imagePath = BitmapSaver.getCacheDirectory(this).getAbsolutePath()
                + File.separator + "jcamera_image_path";
        jCameraView.setSaveImagePath(imagePath);

        jCameraView.setMediaQuality(800000);
        jCameraView.setRemainPicNumber(remainAttach);
        jCameraView.setFeatures(state);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtils2.show("调用相机出现异常,请稍后重试");
                // Finishing without setResult gives the caller the default RESULT_CANCELED.
                PublishCameraActivity.this.finish();
            }

            @Override
            public void AudioPermissionError() {
                // An audio permission error only shows a toast, and the page stays open.
                ToastUtils2.show("权限被拒绝不能正常访问");
            }
        });

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(List<String> list) {
                returnImages((ArrayList) list);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long duration) {
                // The returned path goes into a one-item list, so callers can read photos and
                // video previews from the same key.
                String filePath = FileUtil.saveBitmap(firstFrame, imagePath);
                List imagesUrl = new ArrayList();
                imagesUrl.add(filePath);
                Intent data = new Intent();
                data.putExtra(KEY_IMAGE_PATH, (ArrayList) imagesUrl);
                data.putExtra(KEY_VIDEO_PATH, url);
                data.putExtra(KEY_VIDEO_LENGTH, duration);
                // The caller receives RESULT_OK with the video path and duration stored next to
                // the preview image list.
                setResult(RESULT_OK, data);
                PublishCameraActivity.this.finish();
            }
        });
        // The close button finishes the page without a result.
        jCameraView.setCloseImageClickListener(this::finish);
    }

    @Override
    public void initListener() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the camera view stop and restart its preview with the
        // activity.
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera view's resources when the activity is destroyed.
        jCameraView.release();
    }

    /**
     * Returns the captured photo paths with RESULT_OK and closes the page.
     */
    private void returnImages(ArrayList<String> imagesUrl) {
        Intent data = new Intent();
        data.putExtra(KEY_IMAGE_PATH, imagesUrl);
        setResult(RESULT_OK, data);
        PublishCameraActivity.this.finish();
    }


    /**
     * Builds the launch intent. state selects the camera features and remainAttach sets how many
     * pictures may still be taken.
     */
    public static Intent newIntent(Context context, int state, int remainAttach) {
        Bundle bundle = new Bundle();
        bundle.putInt("remain_attach", remainAttach);
        bundle.putInt("state", state);

        Intent intent = new Intent(context, PublishCameraActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * context must be an Activity, or the cast throws. The caller matches request code 3 in
     * onActivityResult to read the result extras.
     */
    public static void startForResult(Context context, int state, int remainAttach) {
        ((Activity) context).startActivityForResult(newIntent(context, state, remainAttach), 3);
    }
}
