/*
 * Verifies the applicant's mobile number as the second store-entry page. tvSendCode checks for an
 * 11-character number, starts a 60-second countdown on that button and asks PhoneVerifyPresenter
 * to send a code under the tag "code". tvBtnNext sends the number and the typed code for checking
 * under the tag "yan". A status "1" verify reply stores the number in SpUtils as "username" and
 * opens RuThreeActivity.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.PhoneVerifyPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.CodeCountDownTimer;
import com.app.boss.view.EditTextWithDel;
import com.app.boss.view.LoadingDialog;

import contract.PhoneVerifyContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 入驻信息页-2 手机验证 */
public class RuTwoActivity extends MvpActivity<PhoneVerifyPresenter> implements PhoneVerifyContract.PhoneVerifyView {

  @BindView(R.id.edtCode) EditText edtCode;
  @BindView(R.id.edtPhone) EditTextWithDel edtPhone;

  @BindView(R.id.flBack) FrameLayout flBack;
  @BindView(R.id.tvSendCode) TextView tvSendCode;
  @BindView(R.id.tvBtnNext) TextView tvBtnNext;

  /**
   * Trimmed number from the latest click; this value, not the raw field text sent in the requests,
   * is what gets saved on success.
   */
  private String phone;//数据项

  /**
   * Created in initView, so initView must run before the first tap on tvSendCode.
   */
  private CodeCountDownTimer countDownTimer;//定时

  /**
   * Sends the untrimmed field text; mainEvent has already checked that its trimmed form is 11
   * characters long.
   */
  private void requestSmsCode(){
    Map<String, String> map = new HashMap<>();
    map.put("username", edtPhone.getText().toString());
    map.put("sysCustomer", "sample-customer");
    presenter.request(map, "", "code");
  }

  private void verifyCode(){
    Map<String, String> map = new HashMap<>();
    map.put("username", edtPhone.getText().toString());
    map.put("telCode", edtCode.getText().toString());
    // Unlike requestSmsCode, this sends no sysCustomer entry.
    presenter.request(map, "", "yan");
  }

  //====================================================================================================================

  @Override
  protected PhoneVerifyPresenter createPresenter() {return new PhoneVerifyPresenter(this);}

  @Override
  public void onResult(String result, String method) {
    // Both tags share this callback; a failed send only toasts the server error and leaves running
    // the countdown that was already started.
    if (method.equals("code")) {
      try {
        JSONObject jsonObject = new JSONObject(result);

        if (jsonObject.getString("status").equals("1")) {
          ToastUtils.show(context, "验证码发送成功！");
        } else {ToastUtils.show(context, jsonObject.getString("error"));}
      } catch (JSONException e) {e.printStackTrace();}
    }

    if (method.equals("yan")) {
      try {
        JSONObject jsonObject = new JSONObject(result);

        if (jsonObject.getString("status").equals("1")) {
          SpUtils.putString("username", phone);
          startActivity(new Intent(context, RuThreeActivity.class));
        } else {ToastUtils.show(context, jsonObject.getString("error"));}
      } catch (JSONException e) {e.printStackTrace();}
    }
  }

  @Override public void onEmpty(String empty) {}

  @Override
  public void hideLoading() {LoadingDialog.getInstance().dismiss();}
  @Override
  public void showLoading() {LoadingDialog.getInstance().show(context, "");}
  @Override
  public void onError(String error) {
    LoadingDialog.getInstance().dismiss();
    ToastUtils.show(context, error);
  }

  @OnClick({R.id.flBack, R.id.tvSendCode, R.id.tvBtnNext})
  public void mainEvent (View v){
    switch (v.getId()){
      case R.id.flBack: finish(); break;
      case R.id.tvSendCode:
        phone = edtPhone.getText().toString().trim();
        // The check is on length alone: a trimmed value of exactly 11 characters passes, while 10
        // or 12 characters get the toast.
        if (StringUtils.notBlank(phone) && phone.length() == 11) {
          // The countdown starts before the request, so it keeps running even if sending the code
          // then fails.
          countDownTimer.start();
          requestSmsCode();
        } else {ToastUtils.show(context, "手机号输入有误！");} break;
      case R.id.tvBtnNext:
        phone = edtPhone.getText().toString().trim();
        if (StringUtils.notBlank(phone) && phone.length() == 11) {verifyCode();}
        else {ToastUtils.show(context, "手机号输入有误！");} break;
    }
  }

  /**
   * Counts down 60 000 ms in 1 000 ms steps on tvSendCode.
   */
  public void initView() {countDownTimer = new CodeCountDownTimer(tvSendCode, 60 * 1000, 1000);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ru_two);
    initView();
  }
}
