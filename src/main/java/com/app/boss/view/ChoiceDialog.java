/*
 * Shows a modal two-button prompt: a message plus OK and cancel buttons whose labels and handlers
 * the nested Builder collects and build() hands once to the private constructor. Views are bound
 * only in onCreate, which Dialog runs on the first show() called from display(), so that is when
 * the layout is set, the text is assigned and the listeners are wired. Neither click path
 * dismisses the dialog, so each handler must call dismiss() itself. Clicking a button whose
 * handler was never supplied throws NullPointerException.
 */
package com.app.boss.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.f385.boss.R;

public class ChoiceDialog extends Dialog {
    /**
     * Every field starts null and build() forwards them unchanged, so message, okText and
     * cancelText must each be given a non-null string before the dialog is shown.
     */
    public static class Builder {
        private final Context context;

        private String message;
        private String okText;
        private String cancelText;
        private ClickListener okListener;
        private Callback cancelListener;

        private Builder(Context context) {
            this.context = context;
        }

        public ChoiceDialog build() {
            return new ChoiceDialog(context, message, okText, okListener, cancelText, cancelListener);
        }

        public Builder setMessage(String msg) {
            message = msg;
            return this;
        }

        public Builder setCancelButton(String text, Callback clickListener) {
            cancelText = text;
            cancelListener = clickListener;
            return this;
        }

        public Builder setOkButton(String text, ClickListener clickListener) {
            okText = text;
            okListener = clickListener;
            return this;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private final Callback cancelListener;
    private final ClickListener okListener;
    private final String message;
    private final String okText;
    private final String cancelText;

    private ChoiceDialog(@NonNull Context context, String message, String okText, ClickListener okListener, String cancelText, Callback cancelListener) {
        super(context, R.style.MyUsualDialog);
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        this.okListener = okListener;

    }

    private void setupViews() {
        Button btnOk = (Button) findViewById(R.id.btnOk);
        Button btnCancel = (Button) findViewById(R.id.btnCancle);
        TextView tvMessage = (TextView) findViewById(R.id.tvMsg);

        // Each string is tested with isEmpty(), so an empty string keeps the label already in
        // dialog_two, while a null one throws here.
        if (!message.isEmpty()) tvMessage.setText(message);
        if (!okText.isEmpty()) btnOk.setText(okText);
        if (!cancelText.isEmpty()) btnCancel.setText(cancelText);

        btnOk.setOnClickListener(v -> onOkClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onOkClick(View v) {
        if (okListener != null) okListener.onClick(v);
        else throw new NullPointerException("clicklistener is not null");
    }

    private void onCancelClick(View v) {
        if (cancelListener != null) cancelListener.onClick(v);
        else throw new NullPointerException("clicklistener is not null");
    }

    public ChoiceDialog display() {
        show();
        return this;
    }

    public interface Callback {
        void onClick(View v);
    }

    public interface ClickListener {
        void onClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before setupViews(), because findViewById returns null until a
        // layout is attached. Outside taps are ignored, while cancelling with the back key keeps
        // the Dialog default.
        setContentView(R.layout.dialog_two);
        setCanceledOnTouchOutside(false);
        setupViews();
    }
}
