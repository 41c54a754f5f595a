/*
 * Shows the given labels as a four-column grid with divider lines in a full-width dialog anchored
 * to the bottom of the screen, and reports which cell was tapped. Everything is built in the
 * constructor, so the listener only has to be set before the first tap. A tap passes just the
 * adapter position, which the caller maps back to its own list, and then closes the dialog. The
 * close icon closes without any callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranix.R;
import com.lorranix.module.adapter.DialogHomeTabSetAdapter;
import com.lorranix.module.model.XCThemeLabel;
import com.lorranix.weights.DividerGridItemDecoration;

import java.util.List;

public class HomeTabSetDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public RecyclerView recyclerView;
    public DialogHomeTabSetAdapter adapter;
    public OnTabSetItemSelectedListener listener;


    public HomeTabSetDialog(Context context, List<XCThemeLabel> dataList) {
        super(context, R.style.TianqueAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_home_tab_set);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1f; // 透明度
            lp.dimAmount = 0.6f; // 背景黑暗度
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            // The height is the screen height minus 40 dp, which leaves a strip at the top; a
            // 1920-pixel-tall screen at density 3 gives 1920 - 120 = 1800 pixels.
            lp.height = context.getResources().getDisplayMetrics().heightPixels - dpToPx(40);
            dialogWindow.setAttributes(lp);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new DialogHomeTabSetAdapter(context, dataList);
        recyclerView.setAdapter(adapter);
        // 添加分割线
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context.getResources().getDrawable(R.drawable.shape_line_recycler_divider)));

        adapter.setOnItemClickListener((view1, position) -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
            dismiss();
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public void setListener(OnTabSetItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSetItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, so the result rounds
     * to the nearest pixel instead of truncating. For example, 5 dp at density 1.5 gives 7.5 + 0.5
     * = 8.
     */
    public int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
