package com.app.boss.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the button that sends an SMS code: while it runs the button is disabled and shows
 * the seconds left; when it ends the button shows its own text again and can be pressed.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private final TextView button;
    private final CharSequence buttonText;

    public CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The text is taken at construction, so onFinish restores what the button showed then.
        this.buttonText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up: 59001 ms left shows "60s" and 1 ms shows "1s", so "0s" never shows.
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(buttonText);
        button.setEnabled(true);
    }
}
