/*
 * Screen for sending the orders saved in the local database one at a time. onCreate gets the DAO
 * and the stored token, then loadOrders either closes the screen when no orders are left or builds
 * a horizontal gallery. Selecting a gallery item sets currentIndex and updates the address and
 * count labels. The left button drops the selected order; the right button uploads its compressed
 * image and fields as a sendRoad or sendSchool request. onResponse removes the order on success,
 * or opens a re-login dialog when the server reports the session is no longer logged in.
 */
package com.app.boss.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.f385.boss.R;
import com.f385.boss.adapter.GalleryAdapter;
import com.f385.boss.bean.Orders;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.FileUploadPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.CurveTransformer;
import com.app.boss.view.GalleryLayoutManager;
import com.app.boss.view.LoadingDialog;
import com.nanchen.compresshelper.CompressHelper;

import contract.FileUploadContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单发单页面
 */
public class OrderSendActivity extends MvpActivity<FileUploadPresenter> implements FileUploadContract.FileUploadView {

    @BindView(R.id.flBack)     FrameLayout flBack;
    @BindView(R.id.tvBtnLeft)  TextView tvBtnLeft;
    @BindView(R.id.tvBtnRight)  TextView tvBtnRight;
    @BindView(R.id.tvOrderAddress)     TextView tvOrderAddress;
    @BindView(R.id.tvOrderNum)     TextView tvOrderNum;
    @BindView(R.id.recyclerView)  RecyclerView mRecyclerView;

    private OrdersDao orderDao;
    private List<Orders> orders;
    /**
     * Index into orders; it starts at 0 and is then set by the gallery's selection listener. Every
     * submit and remove reads the order at this index.
     */
    private int currentIndex;   // 当前要操作的订单
    private GalleryAdapter adapter ;  // 图片列表适配器
    private String token;

    private void loadOrders() {
        // The count is checked right after loading: with no saved orders the screen finishes
        // without building the gallery.
        orders = orderDao.loadAll();
        if (orders.size() > 0)
            initGallery();
        else
            finish();
    }

    //删除当前订单
    private void removeCurrentOrder(){
        sent = true;

        // Guards against calling get on an empty list when the left button is pressed after the
        // last order is gone.
        if (orders.isEmpty()) return;

        // 数据库中删除该订单
        orderDao.delete(orders.get(currentIndex));

        // 更新订单列表
        orders = orderDao.loadAll();

        // 更新列表，当前页面刷新，或者回到主页面。
        if (orders.size()>0)
            adapter.removeItem(currentIndex);
        else
            finish();

    }

    //提交上传单号(物流单)
    private void submitRoadOrder() {
        Map<String, RequestBody> map = new HashMap<>();

        //压缩图片
        File file = new File(orders.get(currentIndex).getImageUrl());
        // The reference is replaced with the compressed copy, so the upload body and the part name
        // below both use the compressed file, not the original.
        file = CompressHelper.getDefault(this).compressToFile(file);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The map key carries the file name inside it. When a multipart layer quotes the key as
        // name="…", the header reads name="image"; filename="x.jpg" for a file named x.jpg.
        map.put("image\"; filename=\"" + file.getName(), requestBody);

        Map<String, String> sendParams = new HashMap<>();
        sendParams.put("token", token);
        sendParams.put("sysCustomer", "o2o-examplecorp");
        sendParams.put("firstId", orders.get(currentIndex).getOneOrderId());
        // For road orders, the chosen address is sent with the third-party name appended; the
        // school variant sends the address alone.
        sendParams.put("chooseAddr", orders.get(currentIndex).getChooseAddr() + orders.get(currentIndex).getThirdName());
        sendParams.put("roadNo", orders.get(currentIndex).getRoadNo());
        sendParams.put("orderSource", orders.get(currentIndex).getOrderSource());
        sendParams.put("sourceNo", orders.get(currentIndex).getSourceNo());
        sendParams.put("weight", orders.get(currentIndex).getOrderWeight());
        sendParams.put("thirdName", orders.get(currentIndex).getThirdName());
        // The type tag sendRoad is passed back to onResponse so the reply can be told apart from a
        // sendSchool reply.
        presenter.request(sendParams, "", "sendRoad", map);
    }

    //提交上传单号(校园配送单)
    private void submitSchoolOrder() {
        Map<String, RequestBody> map = new HashMap<>();

        //压缩图片
        File file = new File(orders.get(currentIndex).getImageUrl());
        file = CompressHelper.getDefault(this).compressToFile(file);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        map.put("image\"; filename=\"" + file.getName(), requestBody);

        Map<String, String> sendParams = new HashMap<>();
        sendParams.put("token", token);
        sendParams.put("sysCustomer", "o2o-examplecorp");
        sendParams.put("firstId", orders.get(currentIndex).getOneOrderId());
        // Unlike the road upload, the school upload also sends the second order id.
        sendParams.put("secondId", orders.get(currentIndex).getTwoOrderId());
        sendParams.put("chooseAddr", orders.get(currentIndex).getChooseAddr());
        sendParams.put("roadNo", orders.get(currentIndex).getRoadNo());
        sendParams.put("orderSource", orders.get(currentIndex).getOrderSource());
        sendParams.put("sourceNo", orders.get(currentIndex).getSourceNo());
        sendParams.put("weight", orders.get(currentIndex).getOrderWeight());
        sendParams.put("thirdName", orders.get(currentIndex).getThirdName());
        presenter.request(sendParams, "", "sendSchool", map);
    }

    /**
     * Dismisses the dialog, removes the push alias, and clears the app preferences, with commit
     * writing synchronously. It then opens the login screen and finishes every tracked activity.
     */
    private void logout(View v) {
        if (null != loginDialog) {
            loginDialog.dismiss();
        }
        JPushInterface.setAlias(context, 0,"");
        JPushInterface.deleteAlias(context, 0);

        context.getSharedPreferences("app", Context.MODE_PRIVATE)
                .edit().clear().commit();

        startActivity(new Intent(context, LoginActivity.class));
        appManager.finishAllActivity();
    }

    private void dismissLoginDialog(View v) {
        if (null != loginDialog) {
            loginDialog.dismiss();
        }
    }

    private boolean sent;


    /**
     * Handles both upload types the same way. Status 1 removes the current order. Otherwise a type
     * of notLogin shows the re-login dialog, and any other reply shows the server's error text.
     * The else after the notLogin branch belongs to that inner check. If a reply lacks a key it
     * reads, getString throws JSONException, which is only printed, so the user sees no message.
     */
    @Override
    public void onResponse(String response, String type) {
        if (type.equals("sendRoad")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                // 返回正确
                if (jsonObject.getString("status").equals("1")){

                    ToastUtils.show(context, "发单成功！");

                    // 删除本地数据库数据，更新订单列表
                    removeCurrentOrder();

                } else
                    // 若登录已失效，则弹出重新登录窗口
                    if (jsonObject.getString("type").equals("notLogin")){
                        showLoginExpiredDialog();
                    }
                else
                    ToastUtils.show(context, jsonObject.getString("error"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is a separate if, not an else; a reply matches at most one of the two tags.
        if (type.equals("sendSchool")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                // 返回正确
                if (jsonObject.getString("status").equals("1")){

                    ToastUtils.show(context, "发单成功！");

                    // 删除本地数据库数据，更新订单列表
                    removeCurrentOrder();

                } else
                    // 若登录已失效，则弹出重新登录窗口
                    if (jsonObject.getString("type").equals("notLogin")){
                        showLoginExpiredDialog();
                    }
                else
                    ToastUtils.show(context, jsonObject.getString("error"));
            } catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNoData(String s) {
    }

    @Override
    public void hideLoading() {
        // LoadingDialog is a shared instance, so showLoading and hideLoading act on the same
        // dialog.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void showError(String s) {
        // The loading dialog is closed before the error toast so it does not stay open after a
        // failed request.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, s);
    }

    @Override
    protected FileUploadPresenter createPresenter() {
        return new FileUploadPresenter(this);
    }

    /**
     * Both buttons act on the order at currentIndex. The right button sends a road upload only
     * when the send type equals road; any other value takes the school path.
     */
    @OnClick({R.id.flBack, R.id.tvBtnLeft, R.id.tvBtnRight})
    public void mainEvent(View v) {
        switch (v.getId()){
            case R.id.flBack:
                finish();
                break;

            case R.id.tvBtnLeft:
                // 左键是删除（或者不操作该订单）
                removeCurrentOrder();
                break;

            case R.id.tvBtnRight:
                //右键是提交（上传）订单
                if (orders.get(currentIndex).getSendType().equals("road"))
                    submitRoadOrder();
                else
                    submitSchoolOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_error);

        orderDao = DaoProvider.getOrdersDao();
        currentIndex = 0;
        // The token is read once here, and every upload from this screen reuses it.
        token = SpUtils.getString("token");

        loadOrders();
    }

    public void initGallery() {

        GalleryLayoutManager manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // The gallery starts at position 0, which matches the initial currentIndex and the first
        // order's address set below.
        manager.attach(mRecyclerView, 0);
        manager.setItemTransformer(new CurveTransformer());

        // 底部显示的地址
        tvOrderAddress.setText(orders.get(0).getAddressNew());
        // The label shows the total number of orders, for example "3" when three are saved, not
        // the selected position.
        tvOrderNum.setText(orders.size() + "");

        // 图片列表适配器
        adapter = new GalleryAdapter(context, orders);
        adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int p) {
                // Tapping an item scrolls it to the centre; the selection listener then updates
                // currentIndex.
                mRecyclerView.smoothScrollToPosition(p);
            }
        });

        // 列表变化监听，显示当前图片的相关信息
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener(){
            @Override
            public void onItemSelected(RecyclerView recyclerView, View view, int p) {
                currentIndex = p;
                tvOrderAddress.setText(orders.get(p).getAddressNew());
                // The count is redrawn on each selection, but it is the total from orders, not the
                // index.
                tvOrderNum.setText(orders.size() + "");
            }
        });

        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Shared by showLoginExpiredDialog, logout and dismissLoginDialog; it is null until the dialog
     * is first shown, which is why both handlers check it.
     */
    ChoiceDialog loginDialog = null;
    public void showLoginExpiredDialog(){
        // Each call builds and shows a new dialog and overwrites the reference; the OK button logs
        // out and the cancel button only closes the dialog.
        loginDialog= ChoiceDialog.builder(context)
                .setMessage("您的账号在别处登录,请重新登录！")
                .setOkButton("确定",v -> logout(v))
                .setCancelButton("关闭", v-> dismissLoginDialog(v))
                .build()
                .display();
    }
}
