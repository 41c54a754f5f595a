/*
 * Lets the user pick one category from a list of labels shown in a two-column grid and confirm the
 * choice. The constructor keeps the labels and an optional preselected id. onCreate runs initView,
 * which sizes the window, marks the preselected label and attaches the adapter. The adapter's item
 * clicks then keep selectedId and each label's isSelect flag in step. Confirming passes selectedId
 * to the listener and closes, while cancel only closes. initView sets isSelect on the passed-in
 * label objects themselves.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.module.adapter.FriendAddSortAdapter;
import com.lorranix.module.model.XCThemeLabel;

import app.util.ToastUtils2;

import java.util.List;

//按分类添加
public class FriendAddSortDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public List<XCThemeLabel> labels;
    public FriendAddSortAdapter adapter;
    public String selectedId;
    public OnSortSelectedListener listener;

    public FriendAddSortDialog(Context context, List<XCThemeLabel> labels, String defaultId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.labels = labels;
        this.selectedId = defaultId;
    }

    @SuppressLint("InflateParams")
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_friend_add, null);
        setContentView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_sort);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);


        // 按屏幕比例设置宽高
        Window win = getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // The window takes 85% of the screen width and 70% of its height, both truncated; a
            // 1080 by 1920 screen gives 918 by 1344 pixels.
            lp.width = (int) (d.widthPixels * 0.85); // 宽度
            lp.height = (int) (d.heightPixels * 0.7);
            win.setAttributes(lp);
        }
        // Only the first label whose id matches is marked, and other labels keep the isSelect
        // value they arrived with. Nothing is marked when no id was given or none matches.
        if (!TextUtils.isEmpty(selectedId)) {
            for (XCThemeLabel label : labels) {
                if (TextUtils.equals(label.getId(), selectedId)) {
                    label.setIsSelect(1);
                    break;
                }
            }
        }

        adapter = new FriendAddSortAdapter(context, labels);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view1, position) -> {
            // Tapping the label that is already selected does nothing, so a selection cannot be
            // cleared by tapping it again.
            if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, adapter.getData().get(position).getId())) {
                return;
            }
            selectedId = adapter.getData().get(position).getId();
            // Labels whose id equals the new selection get 1 and every other label gets 0, which
            // also clears a flag set earlier. The whole grid is then redrawn.
            for (XCThemeLabel label : adapter.getData()) {
                label.setIsSelect(TextUtils.equals(selectedId, label.getId()) ? 1 : 0);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // If no id was preselected and nothing has been tapped, confirming shows a toast
                // and leaves the dialog open.
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtils2.show("您还没有选择分类哦");
                    return;
                }
                if (listener != null) {
                    listener.onSortSelected(selectedId);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSortSelectedListener {
        /**
         * 选择了分类
         */
        void onSortSelected(String sortId);
    }
}
