/*
 * Lets a signed-in user change the password by entering the old one, a new one and a confirmation.
 * Each of three eye buttons flips one visibility flag and switches its field between masked and
 * plain text; refreshPasswordVisibility applies all three flags together. The OK button checks the
 * input, and requestChange sends the token and both passwords through PasswordPresenter under the
 * id "oldPwd". onResponse handles the reply for that id, and the loading and error callbacks drive
 * the shared LoadingDialog.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.PasswordPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.f385.boss.utils.DensityUtils;
import com.app.boss.view.LoadingDialog;

import contract.FindContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePwdActivity extends MvpActivity<PasswordPresenter> implements FindContract.ChangePwdView {

    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.edtNewCode)
    EditText edtNewCode;
    @BindView(R.id.flOpenOne)
    FrameLayout flOpenOne;
    @BindView(R.id.ivOpenOne)
    ImageView ivOpenOne;

    @BindView(R.id.edtPassWord)
    EditText edtPassWord;
    @BindView(R.id.flOpenTwo)
    FrameLayout flOpenTwo;
    @BindView(R.id.ivOpenTwo)
    ImageView ivOpenTwo;

    @BindView(R.id.tvBtnOk)
    TextView tvBtnOk;

    @BindView(R.id.edtOldCode)
    EditText edtOldCode;

    @BindView(R.id.flOpen)
    FrameLayout flOpen;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;


    /**
     * All three flags start false, so onCreate shows every field masked.
     */
    private boolean oldPwdVisible;
    private boolean confirmPwdVisible;
    private boolean newPwdVisible;

    /**
     * Read once in onCreate and sent with each change request.
     */
    private String token;

    /**
     * Filled when OK is pressed and read by requestChange.
     */
    private String newPwd;
    private String oldPwd;

    @OnClick({R.id.flBack, R.id.flOpenOne, R.id.flOpenTwo, R.id.tvBtnOk, R.id.flOpen})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.flOpenOne:
                // flOpenOne works on edtNewCode, the confirmation field, through
                // confirmPwdVisible.
                if (confirmPwdVisible) {
                    confirmPwdVisible = false;
                    ivOpenOne.setImageResource(R.drawable.icon_close);
                } else {
                    confirmPwdVisible = true;
                    ivOpenOne.setImageResource(R.drawable.icon_open);
                }
                edtNewCode.setTransformationMethod(confirmPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.flOpenTwo:
                // flOpenTwo works on edtPassWord, the new password field, through newPwdVisible.
                if (newPwdVisible) {
                    newPwdVisible = false;
                    ivOpenTwo.setImageResource(R.drawable.icon_close);
                } else {
                    newPwdVisible = true;
                    ivOpenTwo.setImageResource(R.drawable.icon_open);
                }
                edtPassWord.setTransformationMethod(newPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.flOpen:
                if (oldPwdVisible) {
                    oldPwdVisible = false;
                    ivOpen.setImageResource(R.drawable.icon_close);
                } else {
                    oldPwdVisible = true;
                    ivOpen.setImageResource(R.drawable.icon_open);
                }
                edtOldCode.setTransformationMethod(oldPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.tvBtnOk:
                // Values are trimmed first. The checks run in order (old not blank, confirmation
                // valid, new valid, the two equal), and the first one that fails shows its toast
                // and stops.
                String confirm = edtNewCode.getText().toString().trim();
                newPwd = edtPassWord.getText().toString().trim();
                oldPwd = edtOldCode.getText().toString().trim();
                if (StringUtils.isBlank(oldPwd)) {
                    ToastUtils.show(context, "旧密码不能为空");
                    return;
                }
                if (!DensityUtils.isValidPassword(confirm)) {
                    ToastUtils.show(context, "密码必须为8位(字母/数字)组合");
                    return;
                }
                if (!DensityUtils.isValidPassword(newPwd)) {
                    ToastUtils.show(context, "密码必须为8位(字母/数字)组合");
                    return;
                }
                // Runs only after both entries pass isValidPassword, so this message appears only
                // for two valid but different passwords.
                if (!confirm.equals(newPwd)) {
                    ToastUtils.show(context, "两次密码输入不一致");
                    return;
                }
                requestChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        token = SpUtils.getString("token");
        // Sets the fields' masking to the initial flag values.
        refreshPasswordVisibility();
    }

    public void refreshPasswordVisibility() {
        edtOldCode.setTransformationMethod(oldPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edtNewCode.setTransformationMethod(confirmPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edtPassWord.setTransformationMethod(newPwdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    /**
     * The old password goes out under the key "password" and the new one under "newPassword".
     */
    private void requestChange() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-chengfeng");
        map.put("newPassword", newPwd);
        map.put("password", oldPwd);
        // The id "oldPwd" comes back in onResponse and picks the handler there.
        presenter.request(map, "", "oldPwd");
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    public void onMessage(String id) {

    }


    @Override
    public void onResponse(String result, String id) {
        // Replies with any other id are ignored.
        if (id.equals("oldPwd")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                // Status is compared as the string "1". On success the login screen opens and
                // every activity is finished, so the user signs in again with the new password.
                if (status.equals("1")) {
                    startActivity(new Intent(context, LoginActivity.class));
                    appManager.finishAllActivity();
                } else {
                    // Shows the server's "error" text. If that key or "status" is missing,
                    // getString throws JSONException, which is only printed.
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();

    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");

    }

    @Override
    public void showError(String msg) {
        // Closes any open loading dialog before the message is shown.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, msg);
    }

}
