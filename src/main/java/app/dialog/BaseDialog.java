/*
 * Builds a centered dialog from one inflated layout that holds an optional title bar, a scrolling
 * message, an optional custom view and up to three buttons. The nested Builder collects settings
 * through chained setters. create() makes the dialog, inflates the layout, binds the title,
 * message and buttons, adds any custom view, applies the cancel settings, and finally links the
 * dialog back to the builder through setBuilder. After that, the dialog's setTitle, setMessage and
 * getButton forward to the builder, so they need a dialog made by create(). Style settings such as
 * colours, text size and gravity are read only once, while create() runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorranix.R;

import com.blankj.utilcode.util.ScreenUtils;

public class BaseDialog extends Dialog {
    /**
     * Set only by setBuilder during Builder.create(). A BaseDialog made directly with a
     * constructor keeps this null, so the forwarding methods below fail on it.
     */
    public Builder builder;

    public BaseDialog(Context context) {
        // A theme id of 0 makes Dialog use the default dialog theme of the context.
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Width is 72% of ScreenUtils.getScreenWidth(), truncated to int; for example, 1080 gives 777. Height is left
        // unchanged.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.72f);
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends the title to the layout's own title view instead of the window title. The builder
        // updates a view only if a title was present when create() ran. Otherwise the title bar
        // stays hidden.
        builder.setTitle2(title);
    }

    public Button getButton(int which) {
        // Takes DialogInterface.BUTTON_* constants and returns the builder's button for it, or
        // null for any other value.
        return builder.getButton(which);
    }

    public void setMessage(CharSequence message) {
        // Changes only the text. Visibility, size, colour and gravity were fixed in bindMessage,
        // so a dialog created without a message keeps its message area hidden.
        builder.setMessage(message);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a view in this dialog has
     * focus. It uses that view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Setters store values and return this for chaining. create() reads the stored values and
     * keeps references to the views it binds (title, message, buttons, dialog), so later
     * setMessage and setTitle2 calls can update a shown dialog.
     */
    public static class Builder {
        public boolean customPadding = false;
        public Context context;
        public boolean cancelable = true;
        /**
         * Defaults to false, while cancelable defaults to true. A new dialog can be closed with
         * back but not by touching outside it.
         */
        public boolean canceledOnTouchOutside;
        public DialogInterface.OnCancelListener cancelListener;
        public Button negativeButton;
        public Button positiveButton;
        public String negativeText;
        public String positiveText;
        public int negativeTextColor = Color.parseColor("#FF000000");
        public int positiveTextColor = Color.parseColor("#FF0063f7");
        /**
         * Interpreted as dip, because bindMessage applies it with COMPLEX_UNIT_DIP.
         */
        public int messageTextSize = 16;
        public int messageGravity = Gravity.CENTER;
        public int messageTextColor = Color.parseColor("#666666");
        public CharSequence title;
        public CharSequence message;
        public TextView messageView;
        public TextView titleView;
        public View middleTitle;
        /**
         * When true, every visible button dismisses the dialog after its listener has run.
         */
        public boolean dismissOnClick = true;
        public View customView;
        /**
         * The four padding values are used only while customPadding is true.
         */
        public int paddingLeft;
        public int paddingRight;
        public int paddingBottom;
        public int paddingTop;
        public Button neutralButton;
        public String neutralText;
        public final LayoutInflater inflater;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener neutralListener;
        /**
         * Assigned in create(). dismiss() calls through it, so it must not be called before
         * create().
         */
        public DialogInterface dialog;

        /**
         * A null message hides the whole scroll container. If the layout lacks tv_dialog_msg, the
         * method returns early and leaves the container as the layout declares it.
         */
        private void bindMessage(View view) {
            ScrollView messageScroll = ((ScrollView) view.findViewById(R.id.sv_message));
            messageScroll.setFocusable(false);
            messageView = (TextView) view.findViewById(R.id.tv_dialog_msg);
            if (messageView == null) {
                return;
            }

            if (message != null) {
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
                messageView.setTextColor(messageTextColor);
                messageView.setGravity(messageGravity);

                messageScroll.setVisibility(View.VISIBLE);
            } else {
                messageScroll.setVisibility(View.GONE);
            }
        }

        public Builder(Context context) {
            this.context = context;
            // The inflater is fetched once here, so the context must be usable when the builder is
            // made.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public Builder setIconRes(int iconRes) {
            return this;
        }

        public Builder setIcon(Drawable drawable) {
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            // getText keeps any styled spans of the resource. The button setters use getString
            // instead.
            return setTitle2(context.getText(titleRes));
        }

        public Builder setMessageRes(int messageRes) {
            return setMessage(context.getText(messageRes));
        }

        /**
         * Before create() this only stores the value. After create() it also rewrites the bound
         * message view.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            if (messageView != null) {
                messageView.setText(message);
            }
            return this;
        }

        /**
         * titleView exists only if a title was set before create(). Setting one later on a dialog
         * created without one does not reveal the title bar.
         */
        public Builder setTitle2(CharSequence title) {
            this.title = title;
            if (this.titleView != null) {
                titleView.setText(title);
            }
            return this;
        }

        public Context getContext2() {
            return this.context;
        }

        /**
         * Clears customPadding, so padding stored by an earlier setCustomViewWithPadding call is
         * ignored.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            this.customPadding = false;
            return this;
        }

        /**
         * The values go to View.setPadding on the custom panel, so they are pixels, not dip.
         */
        public Builder setCustomViewWithPadding(View customView, int paddingLeft,
                                                int paddingTop, int paddingRight, int paddingBottom) {
            this.customView = customView;
            this.customPadding = true;
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            return this;
        }

        /**
         * 信息文字对齐方式
         */
        public Builder setMessageGravity(int gravity) {
            messageGravity = gravity;
            return this;
        }

        /**
         * 信息文字大小
         */
        public Builder setMessageTextSize(int textSize) {
            // Read only when create() binds the message, so changing it afterwards does not
            // restyle an existing dialog.
            messageTextSize = textSize;
            return this;
        }

        /**
         * 取消按钮文字颜色
         */
        public Builder setNegativeTextColor(int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            return this;
        }

        /**
         * 确定按钮文字颜色
         */
        public Builder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        /**
         * A non-null text makes this button visible at create(). The listener may be null, in
         * which case a click only dismisses, if dismissOnClick is set.
         */
        public Builder setPositiveButton(int textResId,
                                         final DialogInterface.OnClickListener listener) {
            // getString returns the resource as plain text, so any styling markup is dropped here
            // and in the other resource-id button setters.
            this.positiveText = this.context.getString(textResId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText,
                                         final DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textResId,
                                        final DialogInterface.OnClickListener listener) {
            this.neutralText = this.context.getString(textResId);
            this.neutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text,
                                        final DialogInterface.OnClickListener listener) {
            // The text is stored as plain text; any styling is dropped.
            this.neutralText = text == null ? null : text.toString();
            this.neutralListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textResId,
                                         final DialogInterface.OnClickListener listener) {
            this.negativeText = this.context.getString(textResId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                                         final DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Passed straight to Dialog.setCancelable in create(). When false, neither back nor an
         * outside touch cancels the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }

        public Builder setMessageTextColor(int color) {
            this.messageTextColor = color;
            return this;
        }

        /**
         * Creates a {@link BaseDialog} with the arguments supplied to this
         * builder. It does not {@link Dialog#show()} the dialog. This allows the
         * user to do any extra processing before displaying the dialog. Use
         * {@link #show()} if you don't have any other processing to do and want
         * this to be created and displayed.
         */
        public BaseDialog create() {
            // The constructor already sizes the window width here, before any content is set.
            BaseDialog alertDialog = new BaseDialog(context, R.style.BaseAlertDialog);
            // Stored before the buttons are bound, because the click handlers capture this dialog
            // to pass to listeners and dismiss it.
            dialog = alertDialog;
            // Inflating with a null parent ignores the root's layout_* attributes. The explicit
            // LayoutParams in setContentView supply width and height instead.
            View view = inflater.inflate(R.layout.dialog_base_layout, null);

            // The title bar is shown only for a non-null title. The title view is looked up only
            // in that case.
            view.findViewById(R.id.ll_title).setVisibility(
                    title == null ? View.GONE : View.VISIBLE);
            if (title != null) {
                titleView = (TextView) view.findViewById(R.id.tv_title);
                titleView.setText(title);
            }

            bindMessage(view);
            bindButtons(view);

            FrameLayout fl_custom_root = (FrameLayout) view.findViewById(R.id.fl_custom_root);

            // addView fails if customView already has a parent, so one custom view instance
            // supports a single create() call.
            if (customView != null) {
                FrameLayout customPanel = (FrameLayout) view.findViewById(R.id.fl_custom);
                customPanel.addView(customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                if (customPadding) {
                    customPanel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }
            } else {
                // The whole custom area collapses when no custom view was set, so it takes no
                // space.
                fl_custom_root.setVisibility(View.GONE);
            }

            alertDialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // These apply after the content is set and can be changed later on the dialog itself.
            alertDialog.setCancelable(cancelable);
            alertDialog.setOnCancelListener(cancelListener);
            alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            alertDialog.setContentView(view);

            // The builder is shared, not copied. If create() is called twice, both dialogs point
            // at one builder, whose view fields then refer to the second dialog's views.
            setBuilder(alertDialog, this);

            return alertDialog;
        }

        /**
         * buttonSum counts the buttons that got text. For example, positive and negative set with
         * no neutral gives 2, and the button row stays visible.
         */
        private void bindButtons(View view) {
            int buttonSum = 0;
            // Captures this create()'s dialog in a local variable, so each click handler targets
            // its own dialog even if the builder later creates another.
            final DialogInterface dialog = this.dialog;

            positiveButton = (Button) view.findViewById(R.id.btn_dialog_ok);
            // The colour is applied even when the button ends up hidden. The neutral button keeps
            // whatever colour the layout gives it.
            positiveButton.setTextColor(positiveTextColor);
            if (positiveText != null) {
                buttonSum++;
                positiveButton.setText(positiveText);
                // The listener runs first and receives BUTTON_POSITIVE. Dismissal follows only if
                // dismissOnClick was true when the click happened.
                positiveButton.setOnClickListener(v -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }

                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                });
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            neutralButton = (Button) view.findViewById(R.id.btn_dialog_middle);
            if (neutralText != null) {
                buttonSum++;
                neutralButton.setText(neutralText);
                neutralButton.setOnClickListener(v -> {
                    if (neutralListener != null) {
                        neutralListener.onClick(dialog,
                                DialogInterface.BUTTON_NEUTRAL);
                    }

                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                });
            } else {
                neutralButton.setVisibility(View.GONE);
            }

            negativeButton = (Button) view.findViewById(R.id.btn_dialog_cancel);
            negativeButton.setTextColor(negativeTextColor);
            if (negativeText != null) {
                buttonSum++;
                negativeButton.setText(negativeText);
                view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog,
                                DialogInterface.BUTTON_NEGATIVE);
                    }

                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                });
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // With zero buttons the row becomes INVISIBLE rather than GONE, so it still reserves
            // its height in the dialog.
            view.findViewById(R.id.ll_button).setVisibility(
                    buttonSum > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Creates a {@link BaseDialog} with the arguments supplied to this
         * builder and {@link Dialog#show()}'s the dialog.
         */
        public BaseDialog show() {
            // Builds a new dialog on each call, with the sharing rule noted in create().
            BaseDialog dialog = create();
            dialog.show();

            return dialog;
        }

        /**
         * Returns the stored button even if it is hidden. Before create(), all three are null.
         */
        public Button getButton(int which) {
            switch (which) {
                case BUTTON_POSITIVE:
                    return positiveButton;
                case BUTTON_NEGATIVE:
                    return negativeButton;
                case BUTTON_NEUTRAL:
                    return neutralButton;
            }
            return null;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }

    /**
     * Static link from a dialog to its builder. It returns the builder unchanged.
     */
    public static Builder setBuilder(BaseDialog alertDialog, Builder builder) {
        alertDialog.builder = builder;
        return builder;
    }
}
