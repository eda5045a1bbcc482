/*
 * Shows the fixed activity_up success screen; the back frame and the back text both close it
 * through the one mainEvent handler.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;

public class UpSuccessActivity extends MvpFActivity {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @OnClick({R.id.flBack,R.id.tvBack})
    public void mainEvent(View v){
        switch (v.getId()){
            case R.id.flBack:
            // tvBack falls through into the flBack case, so both views simply finish the activity.
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up);
    }
}
