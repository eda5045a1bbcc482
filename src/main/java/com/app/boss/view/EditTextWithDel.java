/*
 * The clear button lives in the right compound-drawable slot: updateDelButton puts it there or
 * removes it after each text or focus change, and delShown reads the same slot back, so the touch
 * handler acts only while the button shows. The other three drawables are passed through
 * unchanged.
 */
package com.app.boss.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end, shown while it has focus and text; tapping the
 * button empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {
    /**
     * Loaded in init; null until then, which updateDelButton checks.
     */
    private Drawable delDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        delDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        updateDelButton();
    }

    private boolean delShown() {
        // Index 2 is the right slot of the left, top, right, bottom array.
        return getCompoundDrawables()[2] != null;
    }

    private void updateDelButton() {
        // Runs from the super constructor's setText too, before the drawable is loaded.
        if (delDrawable == null) return;
        Drawable[] drawables = getCompoundDrawables();
        // Focused with "abc" gives the button; unfocused or empty gives null.
        Drawable end = isFocused() && length() > 0 ? delDrawable : null;
        // Skips setting the drawables again when the slot already holds the wanted one.
        if (end == drawables[2]) return;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDelButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a tap on the button when it lands within the drawable's width inside
        // the right padding: width 300, padding 10, drawable 48 gives x ≥ 242. setText("") then
        // fires onTextChanged, which hides the button.
        if (event.getAction() == MotionEvent.ACTION_UP && delShown()
                && event.getX() >= getWidth() - getPaddingRight() - delDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
