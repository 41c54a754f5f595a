/*
 * Shows a bubble popup positioned above its anchor, containing six text entries from
 * dialog_report. Every entry uses this dialog as its click handler. A click passes the clicked
 * entry's visible text to the registered OnReportListener and then dismisses the popup. With no
 * listener set, clicks do nothing and the popup stays open.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorranix.R;
import com.xujiaji.happybubble.BubbleDialog;

public class ReportDialog extends BubbleDialog implements View.OnClickListener {
    public ViewHolder viewHolder;
    public OnReportListener listener;

    public ReportDialog(Context context) {
        super(context);
        this.calBar(true);
        this.setTransParentBackground();
        this.setPosition(new BubbleDialog.Position[]{BubbleDialog.Position.TOP});
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        viewHolder = new ViewHolder(view);
        this.addContentView(view);
        // All six entries share one handler. onClick tells them apart only by the text they show.
        viewHolder.entryOne.setOnClickListener(this);
        viewHolder.entryTwo.setOnClickListener(this);
        viewHolder.entryThree.setOnClickListener(this);
        viewHolder.entryFour.setOnClickListener(this);
        viewHolder.entryFive.setOnClickListener(this);
        viewHolder.entrySix.setOnClickListener(this);
    }

    public void setOnReportListener(OnReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens only inside this check, so the popup closes only when a listener
        // exists.
        if (listener != null) {
            // The cast holds because only the six TextViews register this handler.
            listener.onReportSelected(((TextView)v).getText().toString());
            dismiss();
        }
    }

    /**
     * Looks up all six entries by id. Any id missing from the layout leaves a null field, which
     * the constructor then dereferences.
     */
    public static class ViewHolder {
        public TextView entryOne;
        public TextView entryTwo;
        public TextView entryThree;
        public TextView entryFour;
        public TextView entryFive;
        public TextView entrySix;

        public ViewHolder(View view) {
            entryOne = (TextView) view.findViewById(R.id.tv_entry_one);
            entryTwo = (TextView) view.findViewById(R.id.tv_entry_two);
            entryThree = (TextView) view.findViewById(R.id.tv_entry_three);
            entryFour = (TextView) view.findViewById(R.id.tv_entry_four);
            entryFive = (TextView) view.findViewById(R.id.tv_entry_five);
            entrySix = (TextView) view.findViewById(R.id.tv_entry_six);
        }
    }

    public interface OnReportListener {
        void onReportSelected(String reason);
    }
}
