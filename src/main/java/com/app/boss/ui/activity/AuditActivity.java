/*
 * Shows a store's review status taken from the launching intent's "status" extra. A value of "0"
 * gives an in-review message in opaque dark grey. Any other value gives a rejection message in
 * opaque red. The back frame closes the screen.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;

public class AuditActivity extends MvpFActivity {
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.flBack)
    FrameLayout flBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audir);
        // The intent must carry the "status" extra, because equals is called on it directly;
        // values such as "1" or "" take the rejection branch.
        if (getIntent().getStringExtra("status").equals("0")) {
            tvStatus.setText("店铺审核中...");
            tvStatus.setTextColor(0xFF333333);
        } else {
            tvStatus.setText("对不起，店铺审核不通过");
            tvStatus.setTextColor(0xFFE40101);
        }
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
