/*
 * Collects the legal person's name, sex, phone number and ID number, validates them, and submits
 * the ID number through LicensePresenter under the tag "if". The sex comes from a bottom sheet
 * handled in onClick, which fills edtSex. onResult answers the request. A status of "1" stores all
 * four values with SpUtils and opens RuFiveActivity; anything else shows the response's error
 * text. The fields set during validation are what onResult stores, so they reflect the last tap on
 * tvBtnNext.
 */
package com.app.boss.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.LicensePresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;

import contract.LicenseContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写法人信息
 */
public class RuFourActivity extends MvpActivity<LicensePresenter> implements LicenseContract.LicenseView, View.OnClickListener {

    private Dialog dialog;
    private View dialogView;
    private TextView maleText, femaleText, cancelText;
    /**
     * Filled from the inputs during validation in mainEvent (sex also by the sheet) and read back
     * in onResult once the request succeeds.
     */
    private String companyName;
    private String sex;
    private String companyPhone;
    private String idCards;

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtSex)
    TextView edtSex;
    @BindView(R.id.flInto)
    FrameLayout flInto;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtIdCard)
    EditText edtIdCard;

    /**
     * edtSex and flInto both open the sex sheet, so either area can be tapped to choose.
     */
    @OnClick({R.id.flBack, R.id.tvBtnNext, R.id.edtSex, R.id.flInto})
    public void mainEvent(View v) {

        switch (v.getId()) {
            case R.id.edtSex:
            case R.id.flInto:
                showSexDialog();
                break;
            case R.id.flBack:
                finish();
                break;
            case R.id.tvBtnNext:
                // Checks stop at the first failure and show a toast. Each value is trimmed and
                // assigned inside its own condition, so the fields after a failing check keep
                // their older values.
                companyName = edtName.getText().toString().trim();

                if (StringUtils.isBlank(companyName)) {
                    ToastUtils.show(context, "法人姓名不全");
                } else if (StringUtils.isBlank(sex = edtSex.getText().toString().trim())) {
                    ToastUtils.show(context, "性别不对");
                } else if (!StringUtils.notBlank(companyPhone = edtPhone.getText().toString().trim()) || companyPhone.length() != 11) {
                    ToastUtils.show(context, "联系方式有误");
                } else if (!StringUtils.notBlank(idCards = edtIdCard.getText().toString().trim()) || idCards.length() != 18) {
                    ToastUtils.show(context, "身份证号有误");
                } else {

                    //信息提交接口
                    submit();
                }

                break;
        }

    }

    /**
     * Sends only the ID number plus a fixed sysCustomer value; the tag "if" is what onResult
     * matches on.
     */
    private void submit() {
        //信息提交接口
        Map<String, String> m = new HashMap<>();
        m.put("idCards", idCards);
        m.put("sysCustomer", "o2o-example");
        presenter.request(m, "", "if");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_four);
        initView();
    }

    public void initView() {
    }

    @Override
    protected LicensePresenter createPresenter() {
        return new LicensePresenter(this);
    }

    /**
     * Responses with other tags are ignored. A malformed body, or a missing status or error key,
     * throws JSONException, which is only printed, so the user sees nothing.
     */
    @Override
    public void onResult(String json, String tag) {

        if (tag.equals("if")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.getString("status");

                if (status.equals("1")) {

                    SpUtils.putString("company", companyName);
                    SpUtils.putString("sex", sex);
                    SpUtils.putString("idCards", idCards);
                    SpUtils.putString("companyPhone", companyPhone);
                    startActivity(new Intent(context, RuFiveActivity.class));
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmpty(String message) {

    }

    /**
     * The loading indicator is the shared LoadingDialog instance; onError also dismisses it before
     * showing its toast.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");

    }

    @Override
    public void onError(String errMsg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, errMsg);

    }

    /**
     * 选择性别
     */
    public void showSexDialog() {
        // item_dialog_sex reuses the camera, pic and cancel IDs; here they are the male, female
        // and cancel buttons, laid out full width at the bottom like the photo sheet.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog_sex, null);
        maleText = dialogView.findViewById(R.id.camera);
        femaleText = dialogView.findViewById(R.id.pic);
        cancelText = dialogView.findViewById(R.id.cancel);

        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * A choice writes both sex and edtSex; mainEvent reads edtSex again on submit, so the text
     * view's content is what counts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dialog.dismiss();
                break;
            //这个是男
            case R.id.camera:
                dialog.dismiss();
                sex = "男";
                edtSex.setText(sex);
                break;
            //这个是女
            case R.id.pic:
                dialog.dismiss();
                sex = "女";
                edtSex.setText(sex);
                break;
        }
    }

}
