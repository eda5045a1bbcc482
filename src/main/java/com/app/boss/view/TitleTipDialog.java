/*
 * Shows a modal titled notice from dialog_dan with a tip and one positive button, collected by the
 * nested Builder and passed once to the private constructor. The views are bound in onCreate,
 * which Dialog triggers on the first show() called from display(). Clicking forwards to the
 * listener and leaves the dialog open. Without a listener the click throws NullPointerException.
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

public class TitleTipDialog extends Dialog {
    /**
     * The Builder fields begin as null. title, tip and positiveText must all be set to non-null
     * strings before the dialog is displayed, because setupViews() checks each with isEmpty().
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String tip;
        private String positiveText;
        private ClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public TitleTipDialog build(){
            return new TitleTipDialog(context,title,tip,positiveText,listener);
        }
        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setPositiveButton(String positiveText, ClickListener clickListener) {
            this.positiveText = positiveText;
            listener = clickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }
    private final String title;
    private final ClickListener listener;
    private final String tip;
    private final String positiveText;

    private TitleTipDialog(@NonNull Context context,String title,String tip,String positiveText,ClickListener listener) {
        super(context, R.style.MyUsualDialog);
        this.title=title;
        this.tip=tip;
        this.positiveText=positiveText;
        this.listener = listener;
    }

    private void setupViews() {
        Button btnPositive = (Button)findViewById(R.id.btn_selectPositive);
        TextView tvTitle=(TextView)findViewById(R.id.txt_dialog_title);
        TextView tvTip=(TextView)findViewById(R.id.txt_dialog_tip);
        // When a string is empty, the text from dialog_dan is kept. For example, setTip("") shows
        // the layout's own tip.
        if (!title.isEmpty()) tvTitle.setText(title);
        if (!tip.isEmpty()) tvTip.setText(tip);
        if (!positiveText.isEmpty()) btnPositive.setText(positiveText);
        btnPositive.setOnClickListener(v -> onPositiveClick(v));
    }

    private void onPositiveClick(View v) {
        if (listener != null) listener.onClick(v);
        else throw new NullPointerException("clicklistener is not null");
    }

    public TitleTipDialog display() {
        show();
        return this;
    }

    public interface Callback {
        void onClick(View view);
    }

    public interface ClickListener {
        void onClick(View view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews() runs after setContentView, because the views are found by id only once the
        // content exists. Outside taps cannot cancel the dialog.
        setContentView(R.layout.dialog_dan);
        setCanceledOnTouchOutside(false);
        setupViews();
    }


}
