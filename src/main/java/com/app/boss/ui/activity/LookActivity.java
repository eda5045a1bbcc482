/*
 * Shows a map that follows the device's position and draws a marker labelled with the nearby
 * point-of-interest name. onCreate sets the layout and then calls initMap, which registers this
 * activity as the map's location source, styles the location icon, and either starts location at
 * once or asks for coarse location permission. If permission is requested instead, a grant for
 * request code 1 starts location later. The location client then reports fixes about every 2000 ms
 * to onLocationChanged, which uses the listener the map supplied through activate and keeps
 * replacing a single marker. The lifecycle callbacks forward to the MapView, and onDestroy
 * releases both the map view and the location client.
 */
package com.app.boss.ui.activity;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.WalkRouteResult;
import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.utils.PermissionUtils;
import com.f385.boss.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as three callbacks at once: it receives location fixes from the client, permission results
 * from EasyPermissions, and activate/deactivate calls from the map as its LocationSource.
 */
public class LookActivity extends MvpFActivity implements AMapLocationListener, EasyPermissions.PermissionCallbacks, LocationSource {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    private TextView titleText;
    private TextView subtitleText;
    private TextView hintText;

    TextView infoText;
    private View headerView;
    private Dialog dialog;
    private boolean flagT;
    private String addressText;
    private String nameText;
    private String remarkText;

    /**
     * Stays null until startLocation runs. onDestroy checks for null because location never starts
     * if the permission is refused.
     */
    private AMapLocationClient locationClient = null;
    private WalkRouteResult walkRouteResult;
    //声明AMapLocationClientOption对象，定位参数
    private AMapLocationClientOption locationOption = null;
    // 为 true 时不再提示权限被拒绝
    private boolean ignorePermissionDenied;
    private AMap aMap;
    private double latitude;
    private double longitude;
    /**
     * The map supplies this listener in activate and clears it in deactivate. onLocationChanged
     * passes the first fix to it so the map's location layer can show it.
     */
    private LocationSource.OnLocationChangedListener locationListener = null;
    /**
     * Cleared after the first successful fix, so the camera is moved only once.
     */
    private boolean isFirstLocation = true;
    /**
     * Holds the marker currently on the map. Each fix removes it before adding a new one, so only
     * one marker is shown at a time.
     */
    private Marker marker;
    /**
     * The request code sent with the permission request. onPermissionsGranted starts location only
     * when a grant comes back with this code.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;
    private static final int DEFAULT_REQUEST_CODE = 100;
    /**
     * The permission list used by the check, the request and the denial message alike.
     * hasPermissions is true only if every entry is granted.
     */
    private final String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Renders a view that is not attached to any window into a bitmap. Measuring with UNSPECIFIED
     * lets the view take its natural size, layout places it at 0,0 at that size, and the drawing
     * cache then captures it. destroyDrawingCache runs first so an earlier capture of the same
     * view is not returned.
     */
    public static Bitmap viewToBitmap(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    /**
     * Builds options for a marker at the fix's position. Its title is country, province, city,
     * district, street and street number joined with no separator; for example, a city and a
     * district value of a and b give ab.
     */
    private MarkerOptions createMarkerOptions(AMapLocation amapLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(amapLocation.getLatitude(),
                amapLocation.getLongitude()));
        StringBuffer buffer = new StringBuffer();
        buffer.append(amapLocation.getCountry() + "" + amapLocation.getProvince()
                + "" + amapLocation.getCity() + "" + amapLocation.getDistrict()
                + "" + amapLocation.getStreet() + "" + amapLocation
                .getStreetNum());
        markerOptions.title(buffer.toString());
        markerOptions.snippet("");

        markerOptions.period(60);
        return markerOptions;
    }


    /**
     * 开始定位。
     */
    private void startLocation() {
        // Any exception from creating, configuring or starting the client is caught here and
        // reported in the log and in a toast. No fixes arrive after that.
        try {
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否只定位一次
            locationOption.setOnceLocation(false);
            //设置是否强制刷新WIFI
            locationOption.setWifiActiveScan(true);
            //设置是否允许模拟位置
            locationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            Log.e("AmapError", "location Error, errInfo:" + e);
            ToastUtils.show(context, "定位失败," + e);
        }
    }

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored. Error code 0 means the fix succeeded; any other code goes to
        // the error branch.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();// 获取纬度
                amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);// 定位时间
                amapLocation.getAddress(); // 地址
                amapLocation.getCountry();// 国家信息
                amapLocation.getProvince(); // 省信息
                amapLocation.getCity(); // 城信息
                amapLocation.getDistrict();// 城区信息
                amapLocation.getStreet();
                amapLocation.getStreetNum();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
                // Only the first fix zooms to level 16, centres the camera and hands the fix to
                // the map's location layer. Later fixes only replace the marker.
                if (isFirstLocation) {
                    // The zoom is applied first and the centring second, so the camera ends at
                    // level 16 over the fix.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    locationListener.onLocationChanged(amapLocation);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getProvince() +
                            amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum());
                    isFirstLocation = false;
                }
                // Stores the latest coordinates, and the new marker below is placed at them.
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // Each successful fix, about every 2000 ms, replaces the marker with a new one
                // labelled with the POI name.
                MarkerOptions options = new MarkerOptions();
                options.draggable(false);
                // A new icon is built from the inflated layout on every fix, so the label tracks
                // the current POI name.
                options.icon(BitmapDescriptorFactory
                        .fromBitmap(createMarkerBitmap(amapLocation.getPoiName())));
                options.position(new LatLng(latitude, longitude));
                // On the first fix there is no marker yet, so nothing is removed.
                if (marker != null) {
                    marker.remove();
                }
                marker = aMap.addMarker(options);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Runs once for each failed fix. With repeated location on, a persistent failure
                // shows this toast again on every report.
                ToastUtils.show(context, "定位失败,检查定位权限是否打开");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When this flag is set, denials pass silently. Otherwise a dialog lists the needed
        // permissions and points the user to the app's permission settings.
        if (ignorePermissionDenied) {
            return;
        }
        PermissionUtils.showPermissionDialog(this, PermissionUtils.buildPermissionMessage(permissions) + "请在应用权限管理进行设置！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look);
        // Must follow setContentView, since initMap uses mapView, which comes from this layout.
        initMap(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            // The map view and the location client are each released only if they were created.
            this.mapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Grants for other request codes do not start location.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     *  Marker 图标
     */
    Bitmap createMarkerBitmap(String name) {
        // Inflated with no parent, so the item is measured at its natural size when viewToBitmap
        // renders it.
        View view = getLayoutInflater().inflate(R.layout.item_map_window, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(name);
        return viewToBitmap(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 初始化地图
     * @param savedInstanceState
     */
    public void initMap(Bundle savedInstanceState){
        // mapView.onCreate must run before getMap and before the other lifecycle forwards. The
        // bundle restores state that onSaveInstanceState saved earlier.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Registering this activity as the location source before enabling the location layer lets
        // the map call activate and hand over its listener.
        aMap.setLocationSource(this);
        // 是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(true);
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.dingwei));// 设置小蓝点的图标 地图图钉样式
        locationStyle.radiusFillColor(android.R.color.transparent);// 设置圆形的填充颜色
        locationStyle.strokeColor(android.R.color.transparent);// 设置圆形的边框颜色
        aMap.setMyLocationStyle(locationStyle);

        //检查是否拥有权限
        if (EasyPermissions.hasPermissions(this, permissions)) {
            startLocation();
        } else {
            //未授权，请求权限
            EasyPermissions.requestPermissions(
                    this,
                    PermissionUtils.buildPermissionMessage(permissions),
                    REQUEST_PERMISSION_CODE, permissions);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once the location layer is enabled. The listener kept here is the one
        // the first fix is passed to.
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    /**
     * Only the back button is handled, and a tap on it closes the screen.
     */
    @OnClick({R.id.flBack,})
    public void mainEvent(View view) {
        int id = view.getId();
        if (id == R.id.flBack) {
            LookActivity.this.finish();
        }
    }
}
