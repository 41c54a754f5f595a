/*
 * A dialog for choosing between two genders, shown as two radio buttons inside clickable rows. The
 * values compared and reported are the localized strings loaded from resources, not codes. A
 * caller's setSelectedGender argument must therefore match those strings for a radio to show as
 * checked. Tapping a row that differs from the current choice updates the radios and notifies the
 * listener. The view is built in the constructor, so setSelectedGender works before show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.lorranix.R;

public class GenderChooseDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public RadioButton manRadio;
    public RadioButton womanRadio;
    public String manLabel;
    public String womanLabel;
    public String selectedGender;
    public OnGenderSelectedListener listener;


    public GenderChooseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_choose_gender);

        manLabel = context.getResources().getString(R.string.core_man);
        womanLabel = context.getResources().getString(R.string.core_woman);
        manRadio = (RadioButton) findViewById(R.id.rb_man);
        womanRadio = (RadioButton) findViewById(R.id.rb_woman);

        findViewById(R.id.rl_woman).setOnClickListener(this);
        findViewById(R.id.rl_man).setOnClickListener(this);
    }

    public void setSelectedGender(String gender) {
        selectedGender = gender;
        updateRadioButtons();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_man:
                // Picking the value that is already selected skips the listener call, but the
                // dialog still closes after the switch.
                if (!manLabel.equals(selectedGender)) {
                    selectedGender = manLabel;
                    updateRadioButtons();
                    if (listener != null) {
                        listener.onGenderSelected(manLabel);
                    }
                }
                break;
            case R.id.rl_woman:
                if (!womanLabel.equals(selectedGender)) {
                    selectedGender = womanLabel;
                    updateRadioButtons();
                    if (listener != null) {
                        listener.onGenderSelected(womanLabel);
                    }
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    private void updateRadioButtons() {
        // Each radio is checked only when selectedGender equals its label, so a null or unknown
        // value leaves both unchecked.
        if (womanLabel.equals(selectedGender)) {
            womanRadio.setChecked(true);
        } else {
            womanRadio.setChecked(false);
        }
        if (manLabel.equals(selectedGender)) {
            manRadio.setChecked(true);
        } else {
            manRadio.setChecked(false);
        }
    }

    public void setListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

}
