/*
 * Shows a modal confirm prompt with a message, a labelled OK button and an unlabelled cancel area,
 * all configured through the nested Builder and passed once to the private constructor. Views are
 * looked up in onCreate, which Dialog runs on the first show() called from display(). Each click
 * is forwarded to the matching handler without dismissing the dialog. Clicking either control when
 * its handler was never supplied throws NullPointerException.
 */
package com.app.boss.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.f385.boss.R;

public class ConfirmDialog extends Dialog {
    /**
     * Fields start null and build() forwards them as they are. message and okText must be non-null
     * before showing, and each listener must be set for its click to work.
     */
    public static class Builder {
        private final Context context;

        private String message;
        private String okText;
        private ClickListener okListener;
        private Callback cancelListener;

        private Builder(Context context) {
            this.context = context;
        }

        public ConfirmDialog build() {
            return new ConfirmDialog(context, message, okText, okListener, cancelListener);
        }

        public Builder setMessage(String msg) {
            message = msg;
            return this;
        }

        public Builder setCancelListener(Callback cancelListener) {
            this.cancelListener = cancelListener;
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

    private ConfirmDialog(@NonNull Context context, String message, String okText, ClickListener okListener, Callback cancelListener) {
        super(context, R.style.MyUsualDialog);
        this.message = message;
        this.okText = okText;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    private void setupViews() {
        TextView tvMessage = (TextView) findViewById(R.id.tvMsg);
        // In dialog_chong the cancel control is a FrameLayout, so it gets only a click handler and
        // no text.
        FrameLayout btnCancel = (FrameLayout) findViewById(R.id.btnCancle);
        Button btnOk = (Button) findViewById(R.id.btnOk);

        // An empty string leaves the layout's own text in place, while a null one throws.
        if (!message.isEmpty()) tvMessage.setText(message);
        if (!okText.isEmpty()) btnOk.setText(okText);
        btnOk.setOnClickListener(v -> onOkClick(v));
        btnCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onOkClick(View v) {
        if (okListener != null)
            okListener.onClick(v);
        else
            throw new NullPointerException("clicklistener is not null");
    }

    private void onCancelClick(View v) {
        if (cancelListener != null)
            cancelListener.onClick(v);
        else
            throw new NullPointerException("clicklistener is not null");
    }

    public ConfirmDialog display() {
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
        // setContentView comes before setupViews(), since the lookups by id return null otherwise.
        // Only outside taps are blocked from cancelling.
        setContentView(R.layout.dialog_chong);
        setCanceledOnTouchOutside(false);
        setupViews();
    }
}
