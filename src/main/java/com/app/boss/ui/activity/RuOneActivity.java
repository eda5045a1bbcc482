/*
 * Collects the first page of store-entry details: shop name, business category, road name and
 * detailed address. Tapping the category field or flInto asks ShopTypePresenter for the category
 * list under the tag "type". onResult parses the reply into typeList and opens a bottom sheet,
 * where a TypeAdapter row is picked and confirmed to fill edtType and catalogId. tvBtnNext checks
 * the four fields in order, writes them to SpUtils and opens RuTwoActivity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.TypeAdapter;
import com.f385.boss.bean.TypeBean;
import com.f385.boss.mvp.presenter.ShopTypePresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.ShopTypeContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 入驻信息页-1 */
public class RuOneActivity extends MvpActivity<ShopTypePresenter> implements ShopTypeContract.ShopTypeView {

  Dialog typeDialog;
  View dialogView;
  TextView confirmButton;
  RecyclerView typeRecycler;

  /**
   * Starts at 0 and showTypeDialog does not reset it, so confirming without tapping a row takes
   * the first entry of typeList.
   */
  int selectedIndex;//选中品类的下标

  @BindView(R.id.edtMaxAddress) EditText edtMaxAddress;
  @BindView(R.id.edtMixAddress) EditText edtMixAddress;
  @BindView(R.id.edtName) EditText edtName;
  @BindView(R.id.edtType) TextView edtType;

  @BindView(R.id.flBack) FrameLayout flBack;
  @BindView(R.id.flInto) FrameLayout flInto;

  @BindView(R.id.tvBtnNext) TextView tvBtnNext;

  /**
   * Id of the confirmed category; only the dialog's confirm button sets it, and it is saved under
   * "catalogId" when moving on.
   */
  private String catalogId;

  private TypeAdapter typeAdapter;
  /**
   * Refilled from each successful "type" reply; each new TypeAdapter is given this same list
   * instance.
   */
  private final List<TypeBean> typeList = new ArrayList<>();

  /**
   * Every call sends a fresh request, so repeated taps on the category field reload the list and,
   * when the reply has data, open another dialog.
   */
  private void requestShopTypes(){
    Map<String, String> map = new HashMap<>();
    map.put("sysCustomer", "sample-customer");
    presenter.request(map, "", "type");
  }

  //====================================================================================================================

  @Override
  protected ShopTypePresenter createPresenter() {return new ShopTypePresenter(this);}

  @Override
  public void onResult(String result, String method) {
    // Only replies tagged "type" are handled; the tag is the third argument passed to
    // presenter.request.
    if (method.equals("type")) {
      try {
        JSONObject jsonObject = new JSONObject(result);
        // Status "1" with a non-empty data array is the only case that changes the list or shows
        // the dialog; any other reply is ignored silently, and malformed JSON only prints a stack
        // trace.
        if (jsonObject.getString("status").equals("1")) {
          String data = jsonObject.getString("data");
          //有数据
          if (!StringUtils.isBlank(data) && !data.equals("[]")) {
            // Cleared first so a second load replaces the earlier entries instead of appending
            // duplicates.
            typeList.clear();

            // data is itself a JSON array string; Gson then maps each element to a TypeBean.
            JsonArray typeArray = new JsonParser().parse(data).getAsJsonArray();

            Gson gson = new Gson();
            for (JsonElement element : typeArray) {
              TypeBean typeBean = gson.fromJson(element, TypeBean.class);
              typeList.add(typeBean);
            }

            showTypeDialog();
          }
        }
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

  /**
   * Builds a new bottom-anchored dialog on every call, stretched to the full display width with no
   * vertical offset, then wires up the list and the confirm button.
   */
  public void showTypeDialog() {
    typeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
    dialogView = LayoutInflater.from(RuOneActivity.this).inflate(R.layout.dialog_shop_type, null);
    confirmButton = dialogView.findViewById(R.id.tvBtnOk);
    typeRecycler = dialogView.findViewById(R.id.mRecyclerView);

    typeDialog.setContentView(dialogView);
    Window window = typeDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = d.getWidth();
    lp.y = 0;
    window.setAttributes(lp);

    typeDialog.show();

    //设置RecyclerView
    typeRecycler.setHasFixedSize(true);
    typeRecycler.setLayoutManager(new LinearLayoutManager(this));

    typeAdapter = new TypeAdapter(typeList);
    typeRecycler.setAdapter(typeAdapter);
    typeAdapter.setOnTypeSelectListener(new TypeAdapter.OnTypeSelectListener() {
      @Override
      public void onTypeSelect(View itemView, int position) {
        //记录选中的下标
        selectedIndex = position;
        // Lets the adapter mark the tapped row; the index saved above is what the confirm button
        // reads.
        typeAdapter.setSelectedPosition(position);
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(typeDialog != null) { typeDialog.dismiss(); }

        if (StringUtils.notBlank(selectedIndex + "")) {
          // For example, tapping the third row sets selectedIndex to 2, so edtType shows the name
          // from typeList.get(2) and catalogId takes its id.
          edtType.setText(typeList.get(selectedIndex).getName());
          catalogId = typeList.get(selectedIndex).getId();
        }
      }
    });
  }

  /**
   * edtType and flInto both reload the category list; tvBtnNext validates name, category, road and
   * address in that order and toasts only the first blank one.
   */
  @OnClick({R.id.flBack, R.id.flInto, R.id.edtType, R.id.tvBtnNext})
  public void mainEvent (View v){
    switch (v.getId()){
      case R.id.flBack: finish(); break;
      case R.id.edtType: case R.id.flInto:
        requestShopTypes(); break;
      case R.id.tvBtnNext:
        if (StringUtils.isBlank(edtName.getText().toString().trim())) {
          ToastUtils.show(context, "店铺名称不全");
        } else if (StringUtils.isBlank(edtType.getText().toString().trim())) {
          ToastUtils.show(context, "请选择经营品类");
        } else if (StringUtils.isBlank(edtMaxAddress.getText().toString().trim())) {
          ToastUtils.show(context, "道路名称有误");
        } else if (StringUtils.isBlank(edtMixAddress.getText().toString().trim())) {
          ToastUtils.show(context, "具体地址有误");
        } else {
          // These values are read by later pages of the flow; name and addresses are stored
          // untrimmed, although they were checked in trimmed form.
          SpUtils.putString("name",edtName.getText().toString());
          SpUtils.putString("position",edtMaxAddress.getText().toString());
          SpUtils.putString("address",edtMixAddress.getText().toString());
          SpUtils.putString("catalogId",catalogId);
          startActivity(new Intent(context, RuTwoActivity.class)); break;
        } break;
    }
  }

  public void initView() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ru_one);
    initView();
  }
}
