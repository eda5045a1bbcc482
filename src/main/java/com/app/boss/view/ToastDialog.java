/*
 * Shows a modal message with one tappable FrameLayout, configured through the nested Builder and
 * passed once to the private constructor. onCreate, run by Dialog on the first show() called from
 * display(), sets dialog_toast, blocks outside-tap cancelling and binds the views. A tap is
 * forwarded to the listener without dismissing the dialog, and with no listener set the tap throws
 * NullPointerException.
 */
package com.app.boss.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.f385.boss.R;

public class ToastDialog extends Dialog {
    /**
     * Fields start null. message must be non-null before showing, because setupViews() calls
     * isEmpty() on it.
     */
    public static class Builder {
        private final Context context;

        private String message;
        private Callback listener;

        private Builder(Context context) {
            this.context = context;
        }

        public ToastDialog build() {
            return new ToastDialog(context, message, listener);
        }

        public Builder setMessage(String msg) {
            message = msg;
            return this;
        }

        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private final Callback listener;
    private final String message;

    private ToastDialog(@NonNull Context context, String message, Callback listener) {
        super(context, R.style.MyUsualDialog);
        this.message = message;
        this.listener = listener;
    }

    private void setupViews() {
        // The tappable area is a FrameLayout, so it only gets a click handler and no label is set.
        FrameLayout btn = (FrameLayout) findViewById(R.id.btn_selectPositive);
        TextView tvMessage = (TextView) findViewById(R.id.tvMsg);
        // An empty message leaves the text from the layout in place.
        if (!message.isEmpty()) tvMessage.setText(message);
        btn.setOnClickListener(v -> onButtonClick(v));
    }

    private void onButtonClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        else {
            throw new NullPointerException("clicklistener is not null");
        }
    }

    public ToastDialog display() {
        show();
        return this;
    }

    public interface Callback {
        void onClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast);
        setCanceledOnTouchOutside(false);
        setupViews();
    }
}
