/*
 * Shows one sample image chosen by the "flag" intent extra, with a back button that closes the
 * screen. Each of four flag values maps to one drawable, and any other value leaves the image view
 * as the layout set it. onContentReady is called last in onCreate and does nothing here.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;

public class ShowActivity extends MvpFActivity {
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.ivPng)
    ImageView ivPng;

    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // The flag extra must be present, since a switch on a null String throws
        // NullPointerException.
        flag = getIntent().getStringExtra("flag");
        switch (flag) {
            case "IdCardFront":
                ivPng.setImageResource(R.drawable.renxiangmian);
                break;
            case "IdCardBack":
                ivPng.setImageResource(R.drawable.guohuimian);
                break;
            case "yingye":
                ivPng.setImageResource(R.drawable.yingyezhizhao);
                break;
            case "mentou":
                ivPng.setImageResource(R.drawable.menliantu);
                break;
            default:
                break;
        }

        // Runs after the image is chosen, so an override sees the final picture.
        onContentReady();
    }

    @OnClick(R.id.flBack)
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            default:
                break;
        }
    }

    public void onContentReady() {

    }
}
