/*
 * Shows one modal "please wait" box holding a spinner above a message, through a single shared
 * instance. The shared field keeps the box that is up, so show() first closes it and dismiss() can
 * close it from anywhere. The box is built in code, with no layout file.
 */
package com.app.boss.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one "please wait" box of the app: a spinner and a message over the current screen while a
 * request runs. Showing it again replaces the box that is up.
 */
public class LoadingDialog {
    /**
     * Created eagerly when the class loads, so getInstance() always returns this same object.
     */
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String msg) {
        // Closing the previous box first keeps at most one box on screen; a second show() replaces
        // the message instead of stacking a new dialog.
        dismiss();
        // 20dp in pixels for this screen; at density 3 that is 60px around the content, and 30px
        // above the message (padding / 2).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // 0xCC alpha is 204 of 255, so the box is about 80% opaque black.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, padding / 2, 0, 0);
        message.setText(msg);
        content.addView(message);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the dark content box visible; getWindow()
        // can return null, hence the check.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Cleared even when the dialog was not showing, so a later show() always builds a new one.
        dialog = null;
    }
}
