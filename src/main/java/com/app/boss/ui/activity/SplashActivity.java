package com.app.boss.ui.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.utils.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页面
 *
 */
public class SplashActivity extends MvpFActivity {
    public static final String TOKEN_KEY = "token";

    private String token;
    private Timer timer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The token is read but not used on this screen; the next screen always opens after the
        // delay.
        token = SpUtils.getString(TOKEN_KEY);

        timer = new Timer();
        // TimerTask runs on a background thread after 1000 ms; onDestroy cancels it, so a splash
        // screen re-created before then opens the login screen once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                openLogin();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        // finish removes the splash screen, so back from the login screen does not return to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key; every other key is reported as not handled
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
