/*
 * A clickable text span whose look follows a pressed flag, which SpanTouchMethod sets on touch
 * down and clears on release. Each redraw paints a highlight background only while the span is
 * pressed, with a fixed link colour and no underline.
 */
package app.web;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class PressableClickSpan extends ClickableSpan implements View.OnClickListener {

    public boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (pressed) {
            ds.bgColor = Color.parseColor("#B5B5B5");
        } else {
            ds.bgColor = 0x00000000;
        }
        ds.setColor(Color.parseColor("#697A9F"));
        ds.setUnderlineText(false);
    }
}
