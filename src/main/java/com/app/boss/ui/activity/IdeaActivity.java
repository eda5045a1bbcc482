/*
 * Collects a name, a phone number and feedback text, checks that each is non-blank and sends them
 * with the stored token through FeedbackPresenter under the mark "one". onResponse toasts success,
 * opens a logged-in-elsewhere dialog when the reply's type is "notLogin", and otherwise toasts the
 * reply's error. A TextWatcher keeps a remaining-characters counter out of 120 in tvNum. The
 * dialog's OK button clears the push alias and stored preferences, starts LoginActivity and exits
 * the app.
 */
package com.app.boss.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.FeedbackPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IdeaActivity extends MvpActivity<FeedbackPresenter> implements contract.FeedbackContract.View {
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvBtnOk)
    TextView tvBtnOk;

    private String token;

    /**
     * Reads the name, phone and content fields that mainEvent filled. It is only called after all
     * three pass validation there.
     */
    private void submitFeedback(){
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("sysCustomer", "o2o-example");
        args.put("name", name);
        args.put("phone", phone);
        args.put("content", content);
        presenter.request(args, "", "one");
    }

    /**
     * Trimmed values set on each OK click. They keep the last submitted input between clicks.
     */
    private String name, phone, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);
        token = SpUtils.getString("token");
        // tvNum keeps its layout text until the first edit of the content field fires the watcher.
        bindTextWatcher();
    }

    @Override
    public void onResponse(String data, String mark) {
        if (mark.equals("one")){
            try {
                JSONObject obj = new JSONObject(data);
                String status = obj.getString("status");
                // On success only a toast is shown. The inputs are not cleared, so the same text
                // can be sent again.
                if (status.equals("1")){
                    ToastUtils.show(context, "意见反馈发送成功");
                    return;
                }
                // A failed reply without a "type" key throws JSONException here, so the error
                // toast below is skipped for it.
                if (obj.getString("type").equals("notLogin")) {
                    showLoginElsewhereDialog();
                    return;
                }
                ToastUtils.show(context, obj.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void showLoading() {
        // Loading uses the LoadingDialog singleton, and onError also dismisses it so a failure
        // does not leave it open.
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, errorMsg);
    }


    @OnClick({R.id.flBack, R.id.tvBtnOk})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack: {
                finish();
            }
            break;
            case R.id.tvBtnOk:{
                // The trimmed values are both validated and sent, so surrounding spaces never
                // reach the request.
                name = edtName.getText().toString().trim();
                phone = edtPhone.getText().toString().trim();
                content = edtContent.getText().toString().trim();
                // Checks run in the order name, phone, content. The first blank one shows its
                // toast and stops the submit.
                if (StringUtils.isBlank(name)){
                    ToastUtils.show(context, "名字不能为空");
                    return;
                }
                if (StringUtils.isBlank(phone)){
                    ToastUtils.show(context, "手机号不能为空");
                    return;
                }
                if (StringUtils.isBlank(content)){
                    ToastUtils.show(context, "反馈内容不能为空");
                    return;
                }
                submitFeedback();
            }
        }
    }


    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int len = editable.length();
            // Remaining equals 120 minus the current length. 15 characters show "105/120". Nothing
            // here limits the input, so 125 characters show "-5/120".
            int remainLen = 120 - len;
            tvNum.setText(remainLen+"/120");
        }
    };

    public void bindTextWatcher(){
        edtContent.addTextChangedListener(contentWatcher);
    }



    /**
     * Kept so that both buttons can dismiss it. It stays null until the dialog is first shown.
     */
    ChoiceDialog loginDialog=null;
    public void showLoginElsewhereDialog(){
        // Method references give the two buttons the View-taking handlers below.
        loginDialog = ChoiceDialog.builder(context)
                .setMessage("您的账号在别处登录,请重新登录！")
                .setOkButton("确定", this::logout)
                .setCancelButton("关闭", this::dismissDialog)
                .build().display();
    }

    private void logout(View v) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        // Both JPush calls pass 0 as the sequence argument.
        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        // drop the stored login data before returning to the login screen
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // commit writes synchronously, so the clear is finished before LoginActivity starts.
        preferences.edit().clear().commit();
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        appManager.exitApp();
    }

    private void dismissDialog(View v) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }
}
