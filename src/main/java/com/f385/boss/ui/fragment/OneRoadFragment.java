/*
 * Shows routes from a locally stored JSON list as an indexed two-column grid, with a header grid
 * of "hot" routes fetched from the server. initView parses the stored "list" into allBeans,
 * flattens each bean's nested route list into UserEntity rows for the CityAdapter, then requests
 * hot routes. onResponse fills hotRoutes, the one list shared by the header's HotAdapter, its edit
 * button and the main grid's click handler. The editing flag decides whether taps open a send page
 * or add and remove hot routes; leaving edit mode posts the serialized list with tag "save", and a
 * successful save triggers a fresh "hot" load. A "notLogin" reply offers a dialog that clears
 * local login state and opens the login page.
 */
package com.f385.boss.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.f385.boss.R;
import com.f385.boss.adapter.CityAdapter;
import com.f385.boss.adapter.HotAdapter;
import com.f385.boss.bean.AllBean;
import com.f385.boss.bean.HotBean;
import com.f385.boss.bean.UserEntity;
import com.f385.boss.indexablerv.IndexableHeaderAdapter;
import com.f385.boss.indexablerv.IndexableLayout;
import com.f385.boss.mvp.presenter.RouteListPresenter;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.app.boss.ui.activity.SendSchoolActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.RouteListContract.RoadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneRoadFragment extends MvpFragment<RouteListPresenter> implements RoadView {

    public static final String ARGUMENT = "argument";

    /**
     * Builds the fragment with the given string stored in its arguments bundle under ARGUMENT.
     */
    public static OneRoadFragment newInstance(String argument) {
        OneRoadFragment fragment = new OneRoadFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The single header row above the indexed list, under tag "↑"; it hosts the hot-route grid and
     * the edit/save button, and works directly on the outer fragment's hotRoutes, hotAdapter and
     * editing fields rather than on its own data.
     */
    class HeaderAdapter extends IndexableHeaderAdapter {
        private static final int ITEM_TYPE_HEADER = 1;

        public HeaderAdapter(String tag, String name, List datas) {
            super(tag, name, datas);
        }

        @Override
        public int getItemCount() {
            // Always one header row, whatever list was passed to the constructor.
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

            // Each bind builds a new HotAdapter over the shared hotRoutes list and sets its
            // listener again, so a rebind keeps the current contents; hotAdapter then refers to
            // this newest adapter, which onResponse and the grid click handler update.
            hotAdapter = new HotAdapter(context, hotRoutes);
            viewHolder.recyclerView.setAdapter(hotAdapter);

            hotAdapter.setOnItemClickListener(new HotAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks are told apart by the id of the tapped child view inside a hot item.
                    switch (view.getId()) {
                        case R.id.tvName: {
                            // While editing, tapping a name opens nothing; only the delete view
                            // acts.
                            if (!editing) {

                                // Type "2" opens SendRoadNewActivity; every other type, null
                                // excepted, opens SendSchoolActivity. A null type throws here.
                                if (hotRoutes.get(position).getType().equals("2")) {
                                    Intent intent = new Intent(context, SendRoadNewActivity.class);
                                    // "toPage" "0" with only the route name, unlike the search
                                    // page, which sends "1" plus ids and fee.
                                    intent.putExtra("toPage", "0");
                                    intent.putExtra("name", hotRoutes.get(position).getRoute());
                                    startActivity(intent);
                                    activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                                } else {
                                    Intent intent = new Intent(context, SendSchoolActivity.class);
                                    intent.putExtra("toPage", "0");
                                    intent.putExtra("name", hotRoutes.get(position).getRoute());
                                    startActivity(intent);
                                    activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                                }
                            }
                            break;
                        }
                        case R.id.flDelete: {
                            // Removes the route only from the in-memory list; the server learns of
                            // it when the edit button next saves.
                            hotRoutes.remove(position);
                            hotAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });

            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 编辑状态下点击则保存热门线路，否则进入编辑状态
                    if (editing) {
                        // The whole current hotRoutes list is serialized, so the server gets the
                        // full list rather than a change; for two hot routes, "lists" is a JSON
                        // array of two HotBean objects.
                        Gson gson = new Gson();
                        savedRoutesJson = gson.toJson(hotRoutes);
                        saveRoutes();
                        viewHolder.editButton.setText("编辑");
                        hotAdapter.setShowDelete(editing);
                        // The flag flips only after the adapter has been told, in both branches.
                        editing = false;
                    } else {
                        viewHolder.editButton.setText("保存");
                        hotAdapter.setShowDelete(editing);
                        editing = true;
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // item_city_header must contain the mRecyclerView and tvEdit views that the holder
            // looks up.
            View view = LayoutInflater.from(context).inflate(R.layout.item_city_header, parent, false);
            return new HeaderViewHolder(view);
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            RecyclerView recyclerView;
            TextView editButton;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                recyclerView = itemView.findViewById(R.id.mRecyclerView);
                editButton = itemView.findViewById(R.id.tvEdit);

                // Hot routes are laid out two per row.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            }
        }
    }

    private HeaderAdapter headerAdapter;
    private CityAdapter roadAdapter;
    private HotAdapter hotAdapter;
    private String token;
    /**
     * True while the hot list is being edited; read by the hot-item clicks, the edit button and
     * the main grid clicks.
     */
    private boolean editing;
    /**
     * Raw JSON read from the stored "list" value in initView.
     */
    private String routesJson;
    /**
     * JSON of hotRoutes taken when leaving edit mode; saveRoutes sends it as "lists".
     */
    private String savedRoutesJson;

    /**
     * Changed in place by add, remove and clear and never reassigned, so every adapter holding
     * this list sees the changes once notified.
     */
    private final ArrayList<HotBean> hotRoutes = new ArrayList<>();
    /**
     * Filled once in initView and read by buildUserEntities.
     */
    private final ArrayList<AllBean> allBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_city;
    }

    @Override
    protected void initView(View view) {
        token = SpUtils.getString("token");
        routesJson = SpUtils.getString("list");
        // The stored value must be a JSON array; any other JSON makes getAsJsonArray throw.
        JsonArray array = new JsonParser().parse(routesJson).getAsJsonArray();

        Gson gson = new Gson();
        for (JsonElement element : array) {
            AllBean bean = gson.fromJson(element, AllBean.class);
            allBeans.add(bean);
        }

        // allBeans must be filled before the layout builds its entities; the hot routes are
        // requested last, and their reply fills the header.
        setupIndexableLayout();
        loadHotRoutes();
    }

    @Override
    protected void initData() {

    }

    /**
     * Kept so the dialog's button handlers can dismiss it.
     */
    ChoiceDialog dialog = null;

    @Override
    protected RouteListPresenter createPresenter() {
        return new RouteListPresenter(this);
    }

    public void setupIndexableLayout() {
        // Reads the token again, so it is set even if this method is called without initView.
        token = SpUtils.getString("token");

        indexableLayout.setLayoutManager(new GridLayoutManager(context, 2));
        roadAdapter = new CityAdapter(context);
        indexableLayout.setAdapter(roadAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setStickyEnable(false);

        List<UserEntity> routeEntities = buildUserEntities();
        roadAdapter.setItems(routeEntities);
        indexableLayout.setCompareMode(0);

        List<String> headerItems = new ArrayList<>();
        // One placeholder item gives the header adapter data; onBindViewHolder does not read it
        // and binds hotRoutes instead.
        headerItems.add("");

        headerAdapter = new HeaderAdapter("↑", null, headerItems);
        indexableLayout.addHeaderAdapter(headerAdapter);

        roadAdapter.setOnItemClickListener(new com.f385.boss.indexablerv.IndexableAdapter.OnItemClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Entries with a blank route do nothing on tap.
                if (StringUtils.notBlank(entity.getRoute())) {
                    if (editing) {
                        // Skips routes already in the hot list, matched by route id: if a hot
                        // route has routeId "5", tapping an entity with id "5" adds nothing. A
                        // null entity id throws here.
                        for (int i = 0; i < hotRoutes.size(); i++) {
                            if (entity.getId().equals(hotRoutes.get(i).getRouteId())) {
                                return;
                            }
                        }

                        final HotBean hotBean = new HotBean();
                        hotBean.setRoute(entity.getRoute());
                        hotBean.setRouteId(entity.getId());
                        hotBean.setStationId(entity.getStationId());
                        hotBean.setType(entity.getType());

                        hotRoutes.add(hotBean);
                        // Setting the same list again refreshes the hot grid with the new entry.
                        hotAdapter.setItems(hotRoutes);
                    } else {
                        // Same rule as the hot grid: type "2" opens SendRoadNewActivity, any other
                        // non-null type opens SendSchoolActivity.
                        if (entity.getType().equals("2")) {
                            Intent intent = new Intent(context, SendRoadNewActivity.class);
                            intent.putExtra("toPage", "0");
                            intent.putExtra("name", entity.getRoute());
                            startActivity(intent);
                            activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                        } else {
                            Intent intent = new Intent(context, SendSchoolActivity.class);
                            intent.putExtra("toPage", "0");
                            intent.putExtra("name", entity.getRoute());
                            startActivity(intent);
                            activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                        }
                    }
                }
            }
        });
    }

    private void loadHotRoutes() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-demoshop");

        // Tag "hot" sends the reply to the first branch of onResponse.
        presenter.request(params, "", "hot");
    }

    private void saveRoutes() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-demoshop");
        params.put("lists", savedRoutesJson);

        // Tag "save" sends the reply to the second branch of onResponse.
        presenter.request(params, "", "save");
    }

    /**
     * Flattens every nested route of every AllBean into one UserEntity, in order and without group
     * boundaries; beans holding 3 and 2 routes give 5 entities.
     */
    private List<UserEntity> buildUserEntities() {
        List<UserEntity> datas = new ArrayList<>();

        for (int i = 0; i < allBeans.size(); i++) {
            for (int j = 0; j < allBeans.get(i).getStationRouteInfoPO3List().size(); j++) {
                UserEntity userEntity = new UserEntity();

                userEntity.setId(allBeans.get(i).getStationRouteInfoPO3List().get(j).getId());
                userEntity.setRoute(allBeans.get(i).getStationRouteInfoPO3List().get(j).getRoute());
                userEntity.setType(allBeans.get(i).getStationRouteInfoPO3List().get(j).getType());
                userEntity.setRouteSn(allBeans.get(i).getStationRouteInfoPO3List().get(j).getRouteSn());
                userEntity.setStationId(allBeans.get(i).getStationRouteInfoPO3List().get(j).getStationId());

                datas.add(userEntity);
            }
        }

        return datas;
    }

    /**
     * Assigned by OneRoadFragment_ViewBinding when the view is bound.
     */
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    @Override
    public void onResponse(String result, String tag) {
        // The two tag checks are independent; a tag matching neither is ignored.
        if (tag.equals("hot")) {
            try {
                JSONObject object = new JSONObject(result);
                // Status "1" marks success; anything else goes to the error branch.
                if (object.getString("status").equals("1")) {
                    // Cleared on any success, so blank or "[]" data leaves the list empty;
                    // setItems runs only in the non-empty branch.
                    hotRoutes.clear();

                    result = object.getString("data");
                    if (!StringUtils.isBlank(result) && !result.equals("[]")) {
                        JsonArray array = new JsonParser().parse(result).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            HotBean bean = gson.fromJson(element, HotBean.class);
                            hotRoutes.add(bean);
                        }

                        // hotAdapter is created when the header binds; if this response arrives
                        // before that, it is still null here, and the bind shows hotRoutes itself.
                        if (hotAdapter != null) {
                            hotAdapter.setItems(hotRoutes);
                        }
                    }

                } else {
                    // A reply with type "notLogin" opens the login dialog; other failures show the
                    // server's "error" text. A missing "type" or "error" key throws a
                    // JSONException, caught below.
                    if(object.getString("type").equals("notLogin")){
                        showLoginExpiredDialog();
                    }else {
                        ToastUtils.show(context, object.getString("error"));
                    }
                }
            } catch (JSONException e) {
                // Malformed replies are only printed; the screen keeps its current state.
                e.printStackTrace();
            }
        }

        if (tag.equals("save")) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getString("status").equals("1")) {
                    // After a successful save the hot list is fetched again, so the header shows
                    // what the server stored.
                    loadHotRoutes();
                } else {
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String message) {
        // Every failed request dismisses the shared loading dialog before showing the message.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, message);
    }

    @Override
    public void onMessage(String message) {

    }

    /**
     * The built dialog is kept in the dialog field so both button handlers can close it.
     */
    public void showLoginExpiredDialog() {
        dialog = ChoiceDialog.builder(context)
                .setMessage("您的账号在别处登录,请重新登录！")
                .setOkButton("确定", v -> onLogoutClick(v))
                .setCancelButton("关闭", v -> onCancelClick(v)).build().display();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * 退出登录操作，成功后进入登录页面
     */
    private void onLogoutClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Clears the JPush alias for this device before the local login data is wiped.
        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        SharedPreferences sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // Wipes the whole "app" preferences file; commit writes it synchronously before the login
        // page opens.
        sp.edit().clear().commit();
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 关闭对话框
     */
    private void onCancelClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
