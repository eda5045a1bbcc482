/*
 * Shows the list of addresses for a route picked on an earlier screen and sends the chosen one
 * back to whoever listens on the default EventBus. onCreate reads the saved token and the firstId,
 * secondId and name extras, wires the RecyclerView to an adapter that shares the items list, and
 * then calls loadAddresses. The presenter's reply comes back through onResponse with the tag
 * "list", where the JSON array is turned into ThreeBean rows and the adapter is refreshed. Tapping
 * a row copies that row's values into the fields, posts a PickAddressEvent and closes the screen.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import event.PickAddressEvent;

import com.f385.boss.R;
import com.f385.boss.adapter.ThreeAdapter;
import com.f385.boss.bean.ThreeBean;
import com.f385.boss.mvp.presenter.SendOrderPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.RoadContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeAddressActivity extends MvpActivity<SendOrderPresenter> implements RoadContract.RoadContractView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String token;
    /**
     * firstId, secondId and name start out as the intent extras and are sent with the list
     * request; tapping a row then overwrites firstId and secondId with that row's values just
     * before they are posted.
     */
    private String secondId, firstId, name, psMoney;
    private String routeName, firstAddrName, secondAddrName;

    /**
     * The adapter is built with this same list instance and is handed it again in onResponse, so
     * parsed rows are appended here and click positions index into it.
     */
    private final List<ThreeBean> items = new ArrayList<>();
    private ThreeAdapter adapter;

    /**
     * Builds the form fields for the list request; the empty RequestBody map goes along as the
     * presenter's last argument.
     */
    private void loadAddresses() {
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-sample");
        map.put("addrId", secondId);
        map.put("routeId", firstId);
        map.put("routeName", name);
        // "list" is the tag the presenter hands back to onResponse and hideLoading, and onResponse
        // uses it to pick the parsing branch.
        presenter.request(map,"","list",hashMap);
    }

    @Override
    protected SendOrderPresenter createPresenter() {
        return new SendOrderPresenter(this);
    }

    @Override
    public void showLoading(String tag) {
        // The tag is ignored: every request shares the one singleton loading dialog.
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void hideLoading(String tag) {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onResponse(String resp,String tag) {
        // Logs every raw reply with its tag.
        Log.i("--66--", resp + "--" + tag);
        // Only "list" replies are handled; a reply with any other tag is logged and dropped.
        if (tag.equals("list")){
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                // A status of "1" means success; any other status shows the reply's "error" text
                // as a toast.
                if (status.equals("1")) {
                    String data = jsonObject.getString("data");
                    // When data is blank or exactly "[]", nothing is parsed, but the adapter is
                    // still refreshed with whatever items already holds.
                    if (!StringUtils.isBlank(data)&& !data.equals("[]")) {
                        // Each element of the array is mapped to a ThreeBean by Gson and appended
                        // to items in array order.
                        JsonArray jsonElements = new JsonParser().parse(data).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement jsonElement : jsonElements) {
                            ThreeBean item = gson.fromJson(jsonElement, ThreeBean.class);
                            items.add(item);
                        }
                    }
                    adapter.setItems(items);
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                // A JSONException, for example from a missing "status", "data" or "error" key, is
                // only printed, so the user gets no toast and the list stays as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmpty(String tag) {

    }

    @Override
    public void onFailure(String error,String tag) {
        // Closes the loading dialog here as well, then shows the error text as a toast.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, error);
    }

    /**
     * The binding class routes clicks on flBack here; the only handled case closes the screen
     * without posting any event.
     */
    @OnClick({R.id.flBack})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_address);
        // The token saved under the key "token" is sent with the list request.
        token = SpUtils.getString("token");
        firstId = getIntent().getStringExtra("firstId");
        secondId = getIntent().getStringExtra("secondId");
        name = getIntent().getStringExtra("name");

        // The title is the route name followed by the suffix; a missing "name" extra makes the
        // string concatenation print "null" before the suffix.
        tvName.setText(name + "地址");

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared items list, so later appends plus setItems show up in the
        // list.
        adapter = new ThreeAdapter(context, items);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ThreeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the adapter position, which matches the index in items because both
                // use the same list.
                firstId = items.get(position).getFirstId();
                secondId = items.get(position).getSecondId();
                firstAddrName = items.get(position).getFirstAddrName();
                secondAddrName = items.get(position).getSecondAddrName();
                routeName = items.get(position).getName();
                psMoney = items.get(position).getPsMoney();

                // The event carries six values in this order (firstId, secondId, first address
                // name, second address name, route name, psMoney), and the screen finishes right
                // after posting it.
                EventBus.getDefault().post(new PickAddressEvent(firstId, secondId, firstAddrName, secondAddrName, routeName, psMoney));
                finish();
            }
        });
        // The request runs last, because the "list" branch of onResponse calls adapter.setItems
        // and the adapter has to exist by then.
        loadAddresses();
    }
}
