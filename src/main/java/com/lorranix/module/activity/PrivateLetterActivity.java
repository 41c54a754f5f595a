/*
 * Runs a one-to-one chat screen. It loads a room's messages from the server, pages older ones in
 * when the list is pulled, and sends text, images and recorded audio. Images and audio are
 * uploaded first, and the returned URL is sent as the message content. After a successful send,
 * the room id is taken from the reply and the whole list is reloaded two seconds later through the
 * shared handler. initData sets up the single messages list, the adapter and the layout manager,
 * and every later load changes that list in place before notifying the adapter.
 */
package com.lorranix.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorranix.R;
import com.lorranix.base.BaseMallServiceActivity;
import com.lorranix.module.adapter.PrivateLetterAdapter;
import com.lorranix.module.dialog.PhotoDialog;
import com.lorranix.module.model.PrivateMessage;
import com.lorranix.module.viewholder.RViewHolder;
import com.lorranix.network.system.BaseResponse;
import com.lorranix.weights.ChatInputLayout;
import com.lorranix.weights.MsgRecyclerView;
import com.lorranix.weights.TitleBarView;
import com.xujiaji.happybubble.Auto;

import app.media.audio.AudioPlayer;
import com.blankj.utilcode.util.PermissionUtils;
import app.dialog.BaseDialog;
import app.dialog.LoadingHelper;
import app.dialog.ReportDialog;
import app.core.ui.listener.OnPrivateMessageClickListener;
import app.network.ApiClient;
import app.network.ApiClient2;
import app.network.callback.ResponseCallBack;
import app.util.CollectionUtils;
import app.util.PictureHelper;
import app.util.StringUtils;
import app.util.ToastUtils2;
import app.util.UserSession;
import app.web.SoundWaveAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Receives the text, audio, gallery, camera, scroll and permission-tip callbacks from
 * ChatInputLayout, which is registered as its listener in initData.
 */
public class PrivateLetterActivity extends BaseMallServiceActivity implements ChatInputLayout.LayoutListener {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_msg_list)
    public MsgRecyclerView mRecyclerView;
    @BindView(R.id.input_layout)
    public ChatInputLayout mInputLayout;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;


    /**
     * Room being chatted in. markRead is skipped while it is "0", and it is replaced by the id the
     * server returns after each successful send.
     */
    public String roomId;
    public String receiverId;
    public PrivateLetterAdapter adapter;
    /**
     * Backing list shared with the adapter, with the oldest message at index 0. It is changed in
     * place, so reassigning it after initRecyclerView would detach it from the adapter.
     */
    public List<PrivateMessage> messages;
    /**
     * Posts the delayed reload after a send, and is cleared in onDestroy so pending reloads are
     * dropped.
     */
    public Handler handler;
    public String name;
    public LinearLayoutManager layoutManager;
    public SoundWaveAnimator audioHelper;
    /**
     * True from the player's onPlay until an error or completion, so a new play request first
     * stops the current clip.
     */
    public boolean playing = false;


    /**
     * Called with the reason chosen in ReportDialog. A blank server result falls back to a default
     * success toast.
     */
    private void reportMessage(String reason) {
        LoadingHelper.showLoading(PrivateLetterActivity.this);
        ApiClient.getInstance().reportMessage("0", reason, new ResponseCallBack<BaseResponse<String>>(PrivateLetterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show(!TextUtils.isEmpty(response.body().getResult()) ? response.body().getResult() : "举报成功");
            }

            @Override
            public void onFailureCode(String errorMsg, int code) {
                ToastUtils2.show(errorMsg == null ? "举报失败" : errorMsg);
            }

            @Override
            public void onFailureMessage(String errorMsg) {
                ToastUtils2.show(errorMsg == null ? "举报失败" : errorMsg);
            }
        });
    }

    /**
     * Offers to open the app's system settings after a permanent camera denial. Every way out of
     * the dialog, including cancel and touching outside, hides the permission banner.
     */
    private void showPermissionDialog(String message) {
        BaseDialog.Builder builder = new BaseDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.core_cancel, (dialog, which) -> tvPermission.setVisibility(View.GONE));
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setOnCancelListener(dialog -> tvPermission.setVisibility(View.GONE));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void initRecyclerView() {
        // Reuses the layout manager MsgRecyclerView already holds, so the cast relies on it being
        // a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        messages = new ArrayList<>();
        adapter = new PrivateLetterAdapter(this, messages);
        adapter.setListener(new OnPrivateMessageClickListener() {
            @Override
            public void onAvatarClick(RViewHolder holder, PrivateMessage message) {
                if (message != null && !StringUtils.isBlankOrZero(message.getSenderId())) {
                    PersonalCenterNewActivity.start(PrivateLetterActivity.this, message.getSenderId());
                }
            }

            @Override
            public void onContentClick(RViewHolder holder, PrivateMessage message) {
                // Type 1 opens the content as a single image, type 3 plays it as audio, and other
                // types ignore the click.
                switch (message.getMessageType()) {
                    case 1:
                        ArrayList<String> images = new ArrayList<>();
                        images.add(message.getMessageContent());
                        PhotoDialog.newInstanceWithShowNum(images, 1, 1).show(getSupportFragmentManager(), "");
                        break;
                    case 3:
                        playAudio(holder, message);
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Pulling to load passes the send time of the oldest loaded message as the cursor, or null
        // when the list is empty, which is the same cursor the first load uses.
        mRecyclerView.setLoadingListener(() -> {
            String lastTime = null;
            if (!CollectionUtils.isEmpty(messages)) {
                lastTime = messages.get(0).getSendTime();
            }
            loadMessages(false, lastTime);
        });
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(!TextUtils.isEmpty(name) ? name : "聊天室");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener((TitleBarView.LeftClickListener) () -> finish());
        titleBar.setRightText("举报");
        titleBar.setRightTextClickListener((TitleBarView.RightTextClickListener) () -> {
            // The report menu opens only when checkLogin passes.
            if (UserSession.checkLogin(this)) {
                ReportDialog reportDialog = (ReportDialog) new ReportDialog(this)
                        .autoPosition(Auto.UP_AND_DOWN)
                        .setClickedView(titleBar.getRightText())
                        .setOffsetY(-15);
                reportDialog.setOnReportListener(PrivateLetterActivity.this::reportMessage);
                reportDialog.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @Override
    public void initView() {
        // The first load replaces the list and scrolls to the end.
        loadMessages(true, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void observeKeyboard() {
        mRecyclerView.setOnTouchListener(new InputTouchListener());

        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Last measured gap below the visible frame, so the scroll check runs only when the
            // gap changes, not on every layout pass.
            public int lastDiff = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getHeight();
                int diff = screenHeight - r.bottom;
                if (lastDiff != diff) {
                    lastDiff = diff;
                    // Example: with a 2000 px decor view and a visible bottom at 1200, the ratio
                    // is 0.6, which is not above 0.8, so the list is scrolled to the end.
                    boolean visible = r.bottom / (double) screenHeight > 0.8;
                    // keyboard is up: keep the latest message in view
                    if (!visible) {
                        layoutManager.scrollToPosition(messages.size());
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery picks and camera shots come back here and are uploaded as type 1 messages.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            uploadMedia(1, PictureSelector.obtainSelectorList(data));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("key_room_id");
        //用户 B
        receiverId = getIntent().getStringExtra("key_receiver_id");
        name = getIntent().getStringExtra("key_name");
        initTitleBar();
        handler = new Handler();
        mInputLayout.setLayoutListener(this);
        mInputLayout.init(this, mRecyclerView);
        initRecyclerView();
        observeKeyboard();
        // Room state 0 is reported only for a real room id, and onDestroy later reports -1 for the
        // same room.
        if (!TextUtils.equals(roomId, "0")) {
            markRead(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.release();
        markRead(-1);
        if (handler != null) {
            // Drops any pending reload so it cannot run after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void start(Activity context, String roomId, String receiverId, String name) {
        Intent intent = new Intent(context, PrivateLetterActivity.class);
        intent.putExtra("key_room_id", roomId);
        intent.putExtra("key_receiver_id", receiverId);
        intent.putExtra("key_name", name);
        context.startActivity(intent);
    }

    @Override
    public void onRecordError(String errorMsg) {
        ToastUtils2.show("录音出错:" + errorMsg);
    }

    @Override
    public void sendText(String content) {
        sendMessage(2, content);
    }

    @Override
    public void sendAudio(String audioPath, long audioDuration) {
        // The loading indicator is shown before the upload starts, and sendMessage shows it again
        // once the URL is back.
        LoadingHelper.showLoading(PrivateLetterActivity.this);
        ArrayList<LocalMedia> medias = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(audioPath);
        media.setMimeType("audio");
        media.setDuration(audioDuration);
        medias.add(media);
        // Recorded audio goes through the same upload call as images and is sent as a type 3
        // message with the returned URL.
        uploadMedia(3, medias);
    }

    @Override
    public void openGallery() {
        // Allows one picked image, and the result returns through onActivityResult.
        PictureHelper.openMultiImageGallery(this, 1, false);
    }

    @Override
    public void openCamera() {
        if (PermissionUtils.isGranted(new String[]{"CAMERA"})) {
            PictureHelper.openImageCamera(this);
        } else {
            // Shows an explanation banner while the system prompt is up. Each outcome below either
            // hides it or hands over to showPermissionDialog.
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能拍摄照片，看孝昌需要获取您相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    tvPermission.setVisibility(View.GONE);
                    PictureHelper.openImageCamera(PrivateLetterActivity.this);
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    // Only a permanent denial leads to the settings dialog, and a plain denial
                    // just hides the banner.
                    if (!CollectionUtils.isEmpty(deniedForever)) {
                        showPermissionDialog("该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开");
                    } else {
                        tvPermission.setVisibility(View.GONE);
                    }
                }
            }).request();
        }
    }

    @Override
    public void showPermissionTip(String tip, boolean show) {
        tvPermission.setVisibility(show ? View.VISIBLE : View.GONE);
        tvPermission.setText(tip);
    }

    @Override
    public void scrollToBottom() {
        layoutManager.scrollToPosition(messages.size());
    }

    /**
     * When isReload is true, the whole list is replaced. Otherwise time is the paging cursor, and
     * the older messages returned are put in front of the list.
     */
    private void loadMessages(boolean isReload, String time) {
        call = ApiClient.getInstance().loadMessages(roomId, time, new ResponseCallBack<BaseResponse<List<PrivateMessage>>>(PrivateLetterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<PrivateMessage>>> response) {
                List<PrivateMessage> msgs = response.body().getData();
                // The reply is reversed so that index 0 holds the oldest message, which is the one
                // the pull-to-load cursor reads.
                Collections.reverse(msgs);
                // Stops the pull indicator in every outcome, including both failure callbacks.
                mRecyclerView.stopRefresh();
                if (isReload) {
                    messages.clear();
                    messages.addAll(msgs);
                    adapter.notifyDataSetChanged();
                    layoutManager.scrollToPosition(messages.size());
                } else {
                    if (CollectionUtils.isEmpty(msgs)) {
                        ToastUtils2.show("没有更多信息了");
                    }
                    messages.addAll(0, msgs);
                    adapter.notifyDataSetChanged();
                    // Example: if 10 older messages arrive, the list scrolls to position 12, just
                    // past index 10, where the previously first message now sits.
                    layoutManager.scrollToPosition(msgs.size() + 2);
                }
            }

            @Override
            public void onFailureCode(String errorMsg, int code) {
                mRecyclerView.stopRefresh();
                ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "加载信息失败" : errorMsg);
            }

            @Override
            public void onFailureMessage(String errorMsg) {
                mRecyclerView.stopRefresh();
                ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "加载信息失败" : errorMsg);
            }
        });
    }

    /**
     * Only the first returned URL is sent, which fits the single file each caller passes. A null
     * result list sends nothing.
     */
    private void uploadMedia(int type, ArrayList<LocalMedia> medias) {
        ApiClient2.getInstance().uploadImages(medias, new ResponseCallBack<BaseResponse<List<String>>>(PrivateLetterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    sendMessage(type, response.body().getResult().get(0));
                }
            }

            @Override
            public void onFailureCode(String errorMsg, int code) {
                ToastUtils2.show(errorMsg == null ? "上传附件失败" : errorMsg);
            }

            @Override
            public void onFailureMessage(String errorMsg) {
                ToastUtils2.show(errorMsg == null ? "上传附件失败" : errorMsg);
            }
        });
    }

    private void sendMessage(int type, String content) {
        LoadingHelper.showLoading(PrivateLetterActivity.this);
        ApiClient.getInstance().sendMessage(type, roomId, receiverId, content, new ResponseCallBack<BaseResponse<String>>(PrivateLetterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The reply carries the room id, so after the first message in a room whose id was
                // "0", later loads and sends use the server's id.
                roomId = response.body().getResult();
                if (handler == null) {
                    handler = new Handler();
                }
                // Reloads the full list two seconds later rather than appending the message
                // locally. The handler is recreated if onDestroy has already cleared it.
                handler.postDelayed(() -> loadMessages(true, null), 2000);
            }

            @Override
            public void onFailureMessage(String errorMsg) {
                ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
            }

            @Override
            public void onFailureCode(String errorMsg, int code) {
                ToastUtils2.show(TextUtils.isEmpty(errorMsg) ? "发送失败" : errorMsg);
            }
        });
    }

    /**
     * The request is sent without waiting for a result: every callback is empty, so failures show
     * nothing.
     */
    private void markRead(int roomState) {
        ApiClient.getInstance().markRead(roomId, roomState, new ResponseCallBack<BaseResponse<String>>(PrivateLetterActivity.this) {

            @Override
            public void onFailureMessage(String errorMsg) {

            }

            @Override
            public void onFailureCode(String errorMsg, int code) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }

    /**
     * Stops any clip that is already playing before starting the new one, so only one audio
     * message plays at a time.
     */
    public void playAudio(final RViewHolder holder, PrivateMessage msg) {
        if (playing) {
            AudioPlayer.pause();
            AudioPlayer.release();
            audioHelper.stop();
            playing = false;
        }
        if (audioHelper == null) {
            audioHelper = new SoundWaveAnimator();
        }
        // An empty content URL leaves nothing to play.
        if (TextUtils.isEmpty(msg.getMessageContent())) {
            ToastUtils2.show("音频附件失效，播放失败！");
            return;
        }

        final ImageView ivLeftAudio, ivRightAudio;
        ivLeftAudio = holder.getImageView(R.id.iv_left_audio);
        ivRightAudio = holder.getImageView(R.id.iv_right_audio);
        // For type 2 messages, the wave animation runs on the left audio icon, and for all other
        // types it runs on the right one.
        final boolean isMe = msg.getType() == 2;
        AudioPlayer.play(this, msg.getMessageContent(), new AudioPlayer.PlayListener() {
            @Override
            public void onPlay() {
                playing = true;
                audioHelper.start(isMe ? ivLeftAudio : ivRightAudio, isMe);
            }

            @Override
            public void onError(String errorMsg) {
                playing = false;
                audioHelper.stop();
                ToastUtils2.show(errorMsg);
            }

            @Override
            public void onComplete() {
                playing = false;
                audioHelper.stop();
            }

        });
    }


    /**
     * Hides the input panel when the list is touched. Returning false leaves the event to the
     * list, so scrolling and item clicks still work.
     */
    public class InputTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideInput();
            }
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the screen and resumes when it returns, and onDestroy releases the
        // player.
        AudioPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }
}
