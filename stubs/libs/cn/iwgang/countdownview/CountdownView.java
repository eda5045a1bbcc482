/*
 * Stand-in for CountdownView (cn.iwgang.countdownview, com.github.iwgang:countdownview), which no registry
 * serves: a view that counts a given time down to zero, showing what is left as HH:mm:ss, and then tells
 * its end listener. Only the members the app calls.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * This extends TextView; the library's CountdownView extends View and draws its digits itself.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /** Counts millisecond milliseconds down from now; a count already running is replaced. */
    public void start(long millisecond) {
        if (timer != null) timer.cancel();
        show(millisecond);
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (onCountdownEndListener != null) onCountdownEndListener.onEnd(CountdownView.this);
            }
        };
        timer.start();
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
