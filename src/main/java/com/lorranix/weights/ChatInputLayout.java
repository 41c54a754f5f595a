/*
 * Inflates the chat input layout into itself and wires its controls. Send trims the text and
 * passes nonempty text to the listener. The mode button switches between the text field and a
 * hold-to-talk button, asking for the microphone permission first. The "+" button toggles the
 * gallery and camera panel. Holding the talk button records AMR audio to a cache file; lifting the
 * finger stops and sends it, and a cancelled gesture discards it. Callbacks are skipped while no
 * listener is set, and without init the recording uses the view's own context and scrolling is not
 * posted.
 */
package com.lorranix.weights;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.lorranix.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Chat input bar: a text field with a send button, a hold-to-talk button that records a voice
 * clip, and a "+" panel with the gallery and the camera. What the user enters goes to the
 * LayoutListener.
 */
public class ChatInputLayout extends LinearLayout {

    /**
     * Clips shorter than this are dropped.
     */
    private static final long MIN_RECORD_MILLIS = 1000;
    /**
     * The listener shows this tip while the system permission dialog is open and hides it again on
     * either answer.
     */
    private static final String RECORD_TIP = "使用语音功能需要获取您的麦克风权限。允许后，您可以随时通过手机系统设置对授权进行管理。";

    private final EditText etInput;
    private final TextView tvInputMode;
    private final TextView tvRecord;
    /**
     * The "+" panel; its visibility is the only record of whether the panel is open.
     */
    private final View llMore;

    private LayoutListener layoutListener;
    private Activity activity;
    private MsgRecyclerView recyclerView;

    /**
     * Both recorder and recordFile are non-null only while a recording runs; a failed start and
     * every stop set them back to null.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime, which changes to the wall clock do not move, so clip lengths
     * stay correct.
     */
    private long recordStart;

    public interface LayoutListener {
        void onRecordError(String errorMsg);

        void sendText(String content);

        void sendAudio(String audioPath, long audioDuration);

        void openGallery();

        void openCamera();

        void showPermissionTip(String tip, boolean show);

        void scrollToBottom();
    }

    public ChatInputLayout(Context context) {
        this(context, null);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this, true);
        etInput = findViewById(R.id.et_chat_input);
        tvInputMode = findViewById(R.id.tv_input_mode);
        tvRecord = findViewById(R.id.tv_record);
        llMore = findViewById(R.id.ll_more);

        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(content) && layoutListener != null) {
                layoutListener.sendText(content);
                // Cleared only after a send; text made only of spaces trims to empty, so nothing
                // is sent and the field keeps it.
                etInput.setText("");
            }
        });
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            // Decided before the keyboard is hidden; the list scrolls down only when the panel
            // opens.
            boolean show = llMore.getVisibility() != VISIBLE;
            hideKeyboard();
            llMore.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                scrollListToBottom();
            }
        });
        findViewById(R.id.tv_chat_gallery).setOnClickListener(v -> {
            if (layoutListener != null) {
                layoutListener.openGallery();
            }
        });
        findViewById(R.id.tv_chat_camera).setOnClickListener(v -> {
            if (layoutListener != null) {
                layoutListener.openCamera();
            }
        });
        etInput.setOnClickListener(v -> {
            llMore.setVisibility(GONE);
            scrollListToBottom();
        });
        tvInputMode.setOnClickListener(v -> {
            // The record button's visibility serves as the mode flag: visible means voice mode, so
            // a tap returns to text, and entering voice mode first requires the microphone
            // permission.
            if (tvRecord.getVisibility() == VISIBLE) {
                showTextMode();
            } else if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                showVoiceMode();
            } else {
                requestRecordPermission();
            }
        });
        // Returning true claims the whole gesture, so the later UP or CANCEL of this touch reaches
        // the listener after its DOWN.
        tvRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    // UP keeps and sends the clip, while CANCEL, when the gesture is taken away,
                    // deletes it.
                    stopRecord(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopRecord(false);
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void init(Activity activity, MsgRecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * Closes the keyboard and the "+" panel.
     */
    public void hideInput() {
        hideKeyboard();
        llMore.setVisibility(GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    private void scrollListToBottom() {
        if (layoutListener == null) {
            return;
        }
        if (recyclerView != null) {
            // Posting runs the scroll after the UI work already queued, such as the layout change
            // from opening the panel, has been handled; without a list the scroll runs at once.
            recyclerView.post(() -> layoutListener.scrollToBottom());
        } else {
            layoutListener.scrollToBottom();
        }
    }

    private void showTextMode() {
        tvRecord.setVisibility(GONE);
        etInput.setVisibility(VISIBLE);
        tvInputMode.setText("语音");
    }

    private void showVoiceMode() {
        // Closes the keyboard and the panel before the text field is hidden.
        hideInput();
        etInput.setVisibility(GONE);
        tvRecord.setVisibility(VISIBLE);
        tvInputMode.setText("键盘");
    }

    private void requestRecordPermission() {
        if (layoutListener != null) {
            layoutListener.showPermissionTip(RECORD_TIP, true);
        }
        // The callbacks run once the user answers the system dialog, and each hides the tip first.
        PermissionUtils.permission(PermissionConstants.MICROPHONE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                if (layoutListener != null) {
                    layoutListener.showPermissionTip(RECORD_TIP, false);
                }
                showVoiceMode();
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (layoutListener != null) {
                    layoutListener.showPermissionTip(RECORD_TIP, false);
                    layoutListener.onRecordError("没有录音权限");
                }
            }
        }).request();
    }

    private void startRecord() {
        // A recorder left over from an earlier gesture is freed first, so only one recorder ever
        // holds the microphone.
        releaseRecorder();
        Context context = activity != null ? activity : getContext();
        // A new file for each clip, named by the current time in milliseconds, in the activity's
        // cache directory or the view context's when init was not called.
        recordFile = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            // The exists check is there because createNewFile returns false for a file that
            // already exists, which is not an error here.
            if (!recordFile.exists() && !recordFile.createNewFile()) {
                throw new IOException("无法创建录音文件");
            }
            recorder = new MediaRecorder();
            // MediaRecorder needs this order of calls: source, output format, encoder, file, then
            // prepare and start; calls out of order throw and land in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken only after start succeeds, so the setup time does not count toward the clip's
            // length.
            recordStart = SystemClock.elapsedRealtime();
            tvRecord.setText("松开 结束");
        } catch (Exception e) {
            // Any failure frees the recorder, deletes the file and clears recordFile, so the
            // stopRecord that follows on release returns at its null check.
            releaseRecorder();
            recordFile.delete();
            recordFile = null;
            if (layoutListener != null) {
                layoutListener.onRecordError(e.getMessage());
            }
        }
    }

    /**
     * Ends the recording; a finished clip of at least a second goes to sendAudio, anything else is
     * deleted.
     */
    private void stopRecord(boolean send) {
        // The label is reset even when nothing was recording.
        tvRecord.setText("按住 说话");
        // Null after a failed start or after an earlier stop, so a recorder is never stopped
        // twice.
        if (recorder == null || recordFile == null) {
            return;
        }
        // Measured before stop, so it covers only the time the button was held.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // instance right after start; the file is then unusable.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Freed on every path, whether stop succeeded or not.
        releaseRecorder();
        File file = recordFile;
        // Cleared before any callback runs, so a recording started from a callback cannot touch
        // this file.
        recordFile = null;
        if (!send) {
            file.delete();
        } else if (!stopped || duration < MIN_RECORD_MILLIS) {
            file.delete();
            if (layoutListener != null) {
                layoutListener.onRecordError("录音时间太短");
            }
        } else if (layoutListener != null) {
            // The listener gets the path and the length in milliseconds; the file is not deleted
            // here and is left to the listener.
            layoutListener.sendAudio(file.getAbsolutePath(), duration);
        }
    }

    private void releaseRecorder() {
        // Does nothing when there is no recorder, and nulling the field turns later calls into
        // no-ops.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
