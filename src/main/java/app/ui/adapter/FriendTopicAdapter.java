/*
 * BaseAdapter for a list of topics with single selection. selectedTopic holds the chosen topic,
 * compared with equals, and selectedView holds the TextView currently highlighting it. getView
 * reapplies the highlight on recycled rows and installs a click handler that moves the selection
 * and notifies the listener. maxCount optionally caps the number of rows shown.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorranix.R;
import com.lorranix.module.model.FriendTopic;

import java.util.List;

public class FriendTopicAdapter extends BaseAdapter {
    public int layoutId;
    public List<FriendTopic> topics;
    public OnTopicSelectedListener listener;
    public FriendTopic selectedTopic;
    public TextView selectedView;
    /**
     * -1 means no cap. For example, ten topics with maxCount 4 gives 4 rows, three topics gives 3,
     * and maxCount 0 shows none.
     */
    public int maxCount = -1;

    public FriendTopicAdapter(int layoutId, List<FriendTopic> topics) {
        this.layoutId = layoutId;
        this.topics = topics;
    }

    public void setOnTopicSelectedListener(OnTopicSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (topics == null) {
            return 0;
        }
        int count = topics.size();
        if (maxCount >= 0 && count >= maxCount) {
            count = maxCount;
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        // Indexes the full list. Callers should stay below getCount().
        return topics.get(i);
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

        FriendTopic topic = topics.get(i);
        // A recycled row that no longer shows the selected topic drops selectedView when it points
        // at this row's TextView. That way a later click does not unhighlight a row now showing
        // something else.
        if (topic != null && topic.equals(selectedTopic)) {
            tag.textView.setSelected(true);
            selectedTopic = topic;
            selectedView = tag.textView;
        } else {
            tag.textView.setSelected(false);
            if (selectedView == tag.textView) {
                selectedView = null;
            }
        }

        tag.textView.setText(topics.get(i).getTitle());

        ViewHolder finalTag = tag;
        // A new handler is set on every bind. It captures this position's topic and this row's
        // TextView.
        view.setOnClickListener(v -> {
            if (topic == null) {
                return;
            }

            // 如果之前未选中或是选中的是别的, 更新视图状态
            if (!topic.equals(selectedTopic)) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }

                selectedTopic = topic;

                selectedView = finalTag.textView;
                selectedView.setSelected(true);
            }

            // Fires even when the already selected topic is clicked again.
            if (listener != null) {
                listener.onTopicSelected(selectedTopic);
            }
        });

        return view;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    /**
     * Only clears the current highlight. The new topic appears selected when its row is next
     * bound, for example after notifyDataSetChanged().
     */
    public void setSelectedTopic(FriendTopic topic) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        selectedTopic = topic;
    }

    public interface OnTopicSelectedListener {
        void onTopicSelected(FriendTopic topic);
    }

    public static final class ViewHolder {
        public TextView textView;
    }
}
