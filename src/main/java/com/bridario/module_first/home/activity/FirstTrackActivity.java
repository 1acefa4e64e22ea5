/*
 * Shows one user's recent movement on an AMap map. The header shows the user's name or phone,
 * avatar and online status, and a start/stop range defaults to the last four hours. Tapping the
 * navigation icon checks that the range is at most 24 hours. It then loads the track from the
 * local SQLite store when the viewed uid is the signed-in user, and from the server otherwise.
 * Points become a textured polyline with a marker sliding along it, or a single marker when the
 * server returns one point. Before any query the map shows the passed geo position or a one-shot
 * device location.
 */
package com.bridario.module_first.home.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.bean.NewTrackBean;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.lib_common.util.CheckNetwork;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.location.FirstLoginWidgetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Opened through the router path above, with uid, phonenum, remarkName, avatar, geodesc,
 * onlineTime and optionally geo as extras that init reads. init calls equals on remarkName, avatar
 * and onlineTime, so those three extras must be present.
 */
@Route(path = "/fourth/TrackActivity")
public class FirstTrackActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;
    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R2.id.map)
    TextureMapView mapView;
    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;
    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    //显示轨迹移动的mark
    private Marker marker;
    /**
     * Created with the car marker on the first drawn track and reused afterwards, so later tracks
     * only reassign its points instead of adding another car marker.
     */
    private MovingPointOverlay smoothMarker;
    private int uid;
    /**
     * geo holds "latitude,longitude" text and keeps its empty default when that extra is absent;
     * geodesc decides in setUpMap whether geo is read at all.
     */
    private String phonenum, remarkName, avatar, onlineTime, geodesc = "", geo = "";
    private SQLiteDBOperator sqLiteDBOperator;
    /**
     * Query range as "yyyy-MM-dd HH:mm" text, set in init, by the two pickers and by the server's
     * no-track retry; it feeds both the 24-hour check and the local database query.
     */
    private String mStrStart, mStrStop;
    private Polyline polyline;
    /**
     * 1 until track draws a polyline and sets it to 2; the next navigation tap then removes that
     * polyline before a new query draws again.
     */
    private int state = 1;
    private List<TrackBean> mTrackBeanArrayList;
    /**
     * Day of month of today minus day of month of the chosen start, set by the start picker.
     */
    private int mStrStartNum;
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_track);
        // Views must be bound before init, which writes to them and reads mapView.
        ButterKnife.bind(this);
        // The map view gets the saved state here, before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        init();
    }

    //数据初始化
    private void init() {
        mTrackBeanArrayList = new ArrayList<>();
        sqLiteDBOperator = new SQLiteDBOperator(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            phonenum = bundle.getString("phonenum");
            remarkName = bundle.getString("remarkName");
            avatar = bundle.getString("avatar");
            geodesc = bundle.getString("geodesc");
            onlineTime = bundle.getString("onlineTime");
            // geo only replaces its empty default when the extra exists, so split in setUpMap
            // never sees a null.
            if (bundle.getString("geo") != null)
                geo = bundle.getString("geo");
        }

        // An empty remark name falls back to showing the phone number.
        if (remarkName.equals("")) {
            mTvUserNum.setText(phonenum);
        } else {
            mTvUserNum.setText(remarkName);
        }
        if (!avatar.equals("")) {
            ImageloaderUtil.load(mImgUserIcon, avatar);
        }
        // An empty onlineTime means offline, shown with the grey badge; otherwise the time is
        // shown with the green badge.
        if (onlineTime.equals("")) {
            mTvOnlineTime.setText("离线");
            mTvState.setBackgroundResource(R.drawable.shape_grey_state);
        } else {
            mTvOnlineTime.setText("最近在线时间：" + onlineTime);
            mTvState.setBackgroundResource(R.drawable.shape_green_state);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Calendar is lenient, so going back 4 hours from 02:15 sets hour -2 and rolls to 22:15 of
        // the previous day; the default range is therefore always the last four hours up to now.
        calendar1.set(Calendar.HOUR_OF_DAY, calendar1.get(Calendar.HOUR_OF_DAY) - 4);
        mStrStart = sdf.format(calendar1.getTime());
        mStrStop = sdf.format(calendar2.getTime());
        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);

        // getMap and setUpMap run once per activity instance because aMap is only null on the
        // first pass.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }


    //setUpMap是处理地图的业务的
    private void setUpMap() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);  // 设置定位按钮
        aMap.setMyLocationEnabled(false);                  //设置为true表示启动显示定位蓝点
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);    //只能缩放，不能旋转
        aMap.getUiSettings().setTiltGesturesEnabled(false);      //只能缩放，不能放倒
        // Without a geodesc the device is located instead. Otherwise geo is split on the comma as
        // latitude then longitude, so "12.5,45.25" puts a centred marker at latitude 12.5,
        // longitude 45.25, with the camera at zoom 15.
        if (geodesc == null || geodesc.equals("")) {
            location();
        } else {
            String[] strarray = geo.split(",");
            double geoLatitude = Double.parseDouble(strarray[0]);
            double geoLongitude = Double.parseDouble(strarray[1]);

            LatLng center = new LatLng(geoLatitude, geoLongitude);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(center);
            markerOption.draggable(true);//设置Marker可拖动

            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_first_map_location)));
            markerOption.setFlat(false);//不平贴地图
            markerOption.anchor(0.5f, 0.5f);
            marker = aMap.addMarker(markerOption);  //设置中心点为地标
        }
    }

    /**
     * Reads the whole style.data asset into a byte array sized by available() and hands it to
     * mapStyleOptions. Read errors are only printed, and the finally block closes the stream
     * whether or not reading failed.
     */
    private void setMapCustomStyleFile(Context context) {
        String fileName = "style.data";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            int length = inputStream.available();
            byte[] data = new byte[length];
            inputStream.read(data);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //单个定位
    private void location() {
        // The null check means setup and the single start run only once per activity; later calls
        // do nothing.
        if (mlocationClient == null) {
            // Privacy consent is registered before the client is built, as the location SDK
            // expects it first.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // High-accuracy mode combined with once-only mode below: the listener receives one fix
            // per start and the client then stops.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // Without network no request is started and only a toast appears, so the map keeps its
            // default camera and no marker is drawn.
            if (CheckNetwork.isOpenNetwork(this)) {
                mlocationClient.startLocation();
            } else {
                ToastUtils.showLong("网络连接失败，请稍后重试");
            }
        }
    }


    //当定位更改的时候，这个监听就有会响应
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a successful fix; any failed fix leaves the map untouched.
            if (amapLocation.getErrorCode() == 0) {
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                String address = amapLocation.getAddress();
                LatLng center = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Centres on the fix at zoom 15 and drops the same location marker that setUpMap
                // uses for a passed position.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
                drawMarker(center);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//定位时间
                String date = df.format(new Date(amapLocation.getTime()));
            }
        }

    }

    //绘制定位点
    public void drawMarker(LatLng p) {
        // Each call adds a new marker and overwrites the marker field with it; earlier markers
        // stay on the map.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(p);
        markerOption.draggable(true);//设置Marker可拖动

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_first_map_location)));
        markerOption.setFlat(false);//不平贴地图
        markerOption.anchor(0.5f, 0.5f);
        marker = aMap.addMarker(markerOption);  //设置中心点为地标
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view must receive the activity's lifecycle calls; resume and pause are forwarded
        // here and in onPause.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client exists only if location() ran, hence the null check before
        // destroying it.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }


    @Override
    @OnClick({R2.id.img_return, R2.id.tv_start_time, R2.id.tv_stop_time, R2.id.iv_navigation})
    public void onClick(View view) {
        // Compared against R.id while the binding uses R2.id; both name the same four views in
        // this library module.
        if (view.getId() == R.id.img_return) {
            finish();
        } else if (view.getId() == R.id.tv_start_time) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months count from 0, so 0 and 11 bound the picker to the first and last
            // month of its fixed year range.
            startDate.set(2019, 0, 1);
            endDate.set(2031, 11, 31);
            //默认选中4小时前
            Calendar defaultDate = Calendar.getInstance();
            // Same lenient four-hour step back as the default range in init.
            defaultDate.set(Calendar.HOUR_OF_DAY, defaultDate.get(Calendar.HOUR_OF_DAY) - 4);
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mStrStart = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    // Only the day-of-month fields are compared: today the 15th and a start on the
                    // 12th give 3, while today the 2nd and a start on the 30th of the previous
                    // month give -28.
                    mStrStartNum = Integer.valueOf(new SimpleDateFormat("dd").format(Calendar.getInstance().getTime())) - Integer.valueOf(new SimpleDateFormat("dd").format(date));
                    mTvStartTime.setText(mStrStart);
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("开始时间")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))//标题文字颜色
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                    .setLineSpacingMultiplier(1.8f)//行间距
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//设置分割线的颜色
                    .setRangDate(startDate, endDate)
                    .setDate(defaultDate)
                    .build();
            pvTime.show();

        } else if (view.getId() == R.id.tv_stop_time) {
            // The stop picker opens on the current time.
            Calendar selectedStopDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(2019, 0, 1);
            endDate.set(2031, 11, 31);
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mStrStop = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                    mTvStopTime.setText(mStrStop);
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("结束时间")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.colorAccent))//标题文字颜色
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                    .setLineSpacingMultiplier(1.8f)//行间距
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//设置分割线的颜色
                    .setRangDate(startDate, endDate)
                    .setDate(selectedStopDate)
                    .build();
            pvTime.show();
        } else if (view.getId() == R.id.iv_navigation) {//导航之前判断登录，没有登录跳转登录页
            // Returns early when the user must log in and the login screen has been started.
            if (FirstLoginWidgetUtil.startLoginActivity(this)) return;
            // Removes the previous track's polyline so a new query does not stack lines.
            if (state == 2) {
                polyline.remove();
            }
            // getTimeDifferenceHour rounds to whole hours, so a span of 24 h 29 min counts as 24
            // and is queried, while 24 h 30 min counts as 25 and is refused with a toast.
            if (Integer.valueOf(getTimeDifferenceHour(mStrStart, mStrStop)) > 24) {
                ToastUtils.showLong("查询失败，起止时间不能超过24小时");
            } else {
                // The signed-in user's own track comes from the local database within mStrStart to
                // mStrStop; any other uid is fetched from the server.
                if (UserInfoManager.getUserId() == uid) {
                    List<GeoBean> geoBeanList = sqLiteDBOperator.findAllPositionData(mStrStart, mStrStop);
                    // A local track needs at least four stored points to be drawn; with three or
                    // fewer only an info dialog appears.
                    if (geoBeanList.size() > 3) {
                        List<LatLng> latLngList = new ArrayList<>();
                        for (int i = 0; i < geoBeanList.size(); i++) {
                            // Stored latitude and longitude are text and are parsed to doubles in
                            // stored order.
                            latLngList.add(new LatLng(Double.parseDouble(geoBeanList.get(i).getLatitude()), Double.parseDouble(geoBeanList.get(i).getLongitude())));
                        }
                        track(latLngList);
                    } else {
                        MyDialogTool.showCustomLayoutDialog(this, R.layout.view_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息", "我知道了", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnCancelListener() {
                            }

                            @Override
                            public void setOnConfrimListener() {

                            }
                        });
                    }
                } else {
                    getNavigation();
                }
            }
        }
    }

    /**
     * Sends uid and the range to the server and handles the reply in onSuccess. Two or more points
     * become a track and one point a centred marker. None opens a dialog whose retry sets a new
     * range and calls this method again. A null parse result draws nothing.
     */
    private void getNavigation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        // The server query reads the text views, not mStrStart and mStrStop. The no-track dialog's
        // retry rewrites both the views and the fields, so they keep the same range.
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvStopTime.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getTrackNew", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                NewTrackBean newTrackBean = DataAnalysisUtil.jsonToBean(response, NewTrackBean.class);
                if (newTrackBean != null) {
                    if (newTrackBean.geos.size() > 1) {
                        List<LatLng> latLngList = new ArrayList<>();
                        for (int i = 0; i < newTrackBean.geos.size(); i++) {
                            // Each geo entry is "latitude,longitude" text split on the comma,
                            // latitude first.
                            String[] strarray = newTrackBean.geos.get(i).geo.split(",");
                            double geoLatitude = Double.parseDouble(strarray[0]);
                            double geoLongitude = Double.parseDouble(strarray[1]);
                            latLngList.add(new LatLng(geoLatitude, geoLongitude));
                        }
                        track(latLngList);
                    } else if (newTrackBean.geos.size() == 1) {
                        singleTrack(newTrackBean.geos.get(0).geo);
                    } else {
                        // The dialog receives the server's message and suggested range; accepting
                        // it calls setTrackTime with that range.
                        MyDialogTool.showNoTrack(FirstTrackActivity.this, newTrackBean.showMsg, newTrackBean.startTime, newTrackBean.endTime, new MyDialogTool.DialogTrackCallBack() {
                            @Override
                            public void setTrackTime(String startTime, String endTime) {
                                mStrStart = startTime;
                                mStrStop = endTime;
                                mTvStartTime.setText(startTime);
                                mTvStopTime.setText(endTime);
                                // A new request only follows the user's choice in the dialog, one
                                // request per retry.
                                getNavigation();
                            }

                            @Override
                            public void setOnCancelListener() {

                            }

                            @Override
                            public void setOnConfrimListener() {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Parses one "latitude,longitude" text and centres on it at zoom 15 with the location marker.
     * state is left unchanged, so the next tap removes no polyline because of this call.
     */
    private void singleTrack(String geo) {
        String[] strarray = geo.split(",");
        double geoLatitude = Double.parseDouble(strarray[0]);
        double geoLongitude = Double.parseDouble(strarray[1]);

        LatLng center = new LatLng(geoLatitude, geoLongitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
        drawMarker(center);
    }

    //轨迹
    private void track(List<LatLng> latLngList) {
        List<Integer> colorList = new ArrayList<>();
        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();

        int[] colorsArray = {Color.argb(255, 0, 255, 0), Color.argb(255, 255, 255, 0), Color.argb(255, 255, 0, 0)};
        List<BitmapDescriptor> texturelist = new ArrayList<>();
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.img_first_custtexture));
        List<Integer> texIndexList = new ArrayList<>();
        texIndexList.add(0);
        texIndexList.add(1);
        texIndexList.add(2);
        Random random = new Random();
        for (int i = 0; i < latLngList.size(); i++) {
            colorList.add(colorsArray[random.nextInt(3)]);
            bitmapDescriptors.add(texturelist.get(0));
        }
        polyline = aMap.addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.img_first_custtexture)).addAll(latLngList).useGradient(true).width(25));
        // Bounds take in every point; callers only pass two or more points, so the bounds are
        // never built from an empty list.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            b.include(latLngList.get(i));
        }
        LatLngBounds bounds = b.build();


        // Animates the camera to fit the whole track with 100 pixels of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        state = 2;
        // The car marker and its moving overlay are made on the first track only.
        if (smoothMarker == null) {
            marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_icon_car))
                    .anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }

        //第一个点当前位置
        LatLng drivePoint = latLngList.get(0);

        //在轨迹中，找到当前位置离的最近的点集合的位置
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivePoint);
        // The search point is the list's own first element, so the nearest index is the start and
        // the sub-list is the track from there. set writes through to the caller's list.
        latLngList.set(pair.first, drivePoint);//第一个点位置变成当前位置

        //在轨迹中，找到当前位置后面的点集合（包括自己，所以第一个点是自己当前位置）
        List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());

        // The car marker moves along the sub-list in a fixed total duration of 5, however many
        // points the track has.
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(5);
        smoothMarker.startSmoothMove();
    }

    /**
     * 计算时间差，按照小时
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 相差的小时数，解析失败时为空串
     */
    public static String getTimeDifferenceHour(String startTime, String endTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String description = "";
        try {
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            // End minus start in milliseconds is divided by 3,600,000 and rounded. 08:00 to 10:29
            // is 2.48 h and gives "2", while 08:00 to 10:30 is 2.5 h and gives "3". Text that
            // fails to parse leaves the empty string.
            Long total = end.getTime() - begin.getTime();
            Float hour = (Float.parseFloat(Long.toString(total)) / (1000 * 3600));
            description = Math.round(hour) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return description;
    }

}
