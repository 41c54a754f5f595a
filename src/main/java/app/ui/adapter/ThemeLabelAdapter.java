/*
 * BaseAdapter for theme labels with single selection, keyed by label id rather than by object
 * equality. The constructor's selectedLabelId sets the initial choice. getView highlights the row
 * whose id matches and installs a click handler that moves the highlight and notifies the
 * listener. maxCount optionally limits how many labels are shown.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranix.R;
import com.lorranix.module.model.ThemeLabel;

import java.util.List;

public class ThemeLabelAdapter extends BaseAdapter {
    public int layoutId;
    public List<ThemeLabel> labels;
    public OnLabelSelectedListener listener;
    public String selectedLabelId;
    public TextView selectedView;
    /**
     * -1 means unlimited. For example, eight labels with maxCount 5 shows 5 rows, and maxCount 0
     * shows none.
     */
    public int maxCount = -1;

    public ThemeLabelAdapter(int layoutId, List<ThemeLabel> labels, String selectedLabelId) {
        this.layoutId = layoutId;
        this.labels = labels;
        // May be null. TextUtils.equals treats two nulls as equal, so labels with a null id then
        // match.
        this.selectedLabelId = selectedLabelId;
    }

    public void setOnLabelSelectedListener(OnLabelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (labels == null) {
            return 0;
        }
        int count = labels.size();
        if (maxCount >= 0 && count >= maxCount) {
            count = maxCount;
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        return labels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder tag = null;
        View view = null;

        if (convertView == null) {
            tag = new ViewHolder();

            view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
            tag.textView = (TextView) view.findViewById(R.id.tv_theme_label);

            view.setTag(tag);
        } else {
            tag = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        ThemeLabel label = labels.get(i);
        // Matching by id means a different ThemeLabel instance with the same id still shows as
        // selected.
        if (label != null && TextUtils.equals(label.getId(), selectedLabelId)) {
            tag.textView.setSelected(true);
            selectedLabelId = label.getId();
            selectedView = tag.textView;
        } else {
            tag.textView.setSelected(false);
        }

        tag.textView.setText(labels.get(i).getTitle());

        ViewHolder finalTag = tag;
        // A fresh handler per bind, capturing this position's label and this row's TextView.
        view.setOnClickListener(v -> {
            if (label == null) {
                return;
            }

            // 如果之前未选中或是选中的是别的, 更新视图状态
            if (!TextUtils.equals(label.getId(), selectedLabelId)) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }

                selectedLabelId = label.getId();

                selectedView = finalTag.textView;
                selectedView.setSelected(true);
            }

            if (listener != null) {
                // Receives the clicked label even when it was already selected.
                listener.onLabelSelected(label);
            }
        });

        return view;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    /**
     * Calls label.getId(), so label must be non-null. The highlight appears only when the matching
     * row is bound again.
     */
    public void setSelectedLabel(ThemeLabel label) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        selectedLabelId = label.getId();
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(ThemeLabel label);
    }

    public static final class ViewHolder {
        public TextView textView;
    }
}
