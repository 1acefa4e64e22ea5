/*
 * Shows one user's position and movement track on an AMap map and lets the track be shared as an
 * image. Launch extras fill the header and set a default window covering the last four hours. The
 * map starts from the passed "geo" coordinate or from a single location fix. Tapping the
 * navigation icon checks that the window is at most 24 rounded hours. It then loads points from
 * the local SQLite store when the shown user is the signed-in user, or from the
 * "/v1/watch/getTrack" request otherwise, and track() draws a line and plays a moving marker along
 * it. Once a track exists, the share sheet captures the map, writes it to a file and uploads it,
 * and the upload callback passes the remote path to WeChat.
 */
package com.bridario.module_first.utils.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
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
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;
import com.bridario.lib_common.util.CheckNetwork;
import com.bridario.lib_common.util.FileUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.lib_common.view.BottomDialogView;
import com.bridario.module_first.location.FirstLoginWidgetUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import java.io.File;
import java.io.FileOutputStream;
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
 * ButterKnife binds the map view and header widgets from R2 ids. The activity itself handles
 * clicks on those views and receives the one-shot location result.
 */
public class FirstShareTrackActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    @BindView(R2.id.img_return)
    ImageView mImgReturn;

    @BindView(R2.id.map)
    MapView mapView;

    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;

    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;

    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;

    @BindView(R2.id.tv_state)
    TextView mTvState;

    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;

    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;

    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;

    @BindView(R2.id.tv_trick_share)
    TextView mTvTrickShare;

    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;
    /**
     * Taken from mapView once in init(). Every overlay, camera move and screenshot goes through
     * it, so it must be set before setUpMap() or track() run.
     */
    private AMap aMap;
    /**
     * Created lazily by location(). location() does nothing while this field is non-null, so the
     * client is built at most once, and onDestroy() releases it.
     */
    private AMapLocationClient mlocationClient;

    private AMapLocationClientOption mLocationOption;
    /** 用于显示当前的位置 */
    private Marker marker;/*//标记*/
    private String phonenum;
    private int uid;
    private String remarkName;
    private String avatar;
    /**
     * Coordinate string of the form "latitude,longitude". It stays empty unless the launch extras
     * carry "geo", and setUpMap() splits it on the comma.
     */
    private String geo = "";
    private String onlineTime;
    /**
     * Starts at 1 and becomes 2 once track() draws a line. The query branch of onClick reads 2 as
     * the sign that polyline holds an overlay to remove before drawing a new one.
     */
    private int state = 1;
    private Polyline polyline;  //轨迹线
    /**
     * Start of the query window in "yyyy-MM-dd HH:mm". init() fills it, the start picker replaces
     * it, and getTimeDifferenceHour() parses it with the same pattern.
     */
    private String mStrStart;
    private int mStrStartNum;
    /**
     * End of the query window in the same pattern, filled by init() and replaced by the stop
     * picker.
     */
    private String mStrStop;
    private SQLiteDBOperator sqLiteDBOperator;
    private String geodesc = "";
    //轨迹回放
    private MovingPointOverlay smoothMarker;
    private String filePath = "";
    /**
     * Holds the points parsed from the last server reply; getNavigation() replaces the whole list
     * on each response.
     */
    private List<TrackBean> mTrackBeanArrayList;
    //查询的时间小时数
    private String queryTime;
    /**
     * "1" until track() has drawn a line, then "2". The share button captures the map only when
     * the value is no longer "1".
     */
    private String trick = "1";

    /**
     * Style holder that setMapCustomStyleFile() fills with the bytes of the "style.data" asset.
     */
    private CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_track_share);
        ButterKnife.bind(this);
        // The map view has to receive its lifecycle onCreate with the saved state before init()
        // reads the map from it.
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Starts empty so the list is non-null before any server reply arrives.
        mTrackBeanArrayList = new ArrayList<>();
        sqLiteDBOperator = new SQLiteDBOperator(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uid = extras.getInt("uid");
            phonenum = extras.getString("phonenum");
            remarkName = extras.getString("remarkName");
            avatar = extras.getString("avatar");
            geodesc = extras.getString("geodesc");
            onlineTime = extras.getString("onlineTime");
            if (extras.getString("geo") != null) {
                geo = extras.getString("geo");
            }
        }
        // An empty remark falls back to the phone number as the displayed name.
        if (remarkName.equals("")) {
            mTvUserNum.setText(phonenum);
        } else {
            mTvUserNum.setText(remarkName);
        }
        if (!avatar.equals("")) {
            ImageloaderUtil.load(mImgUserIcon, avatar);
        }
        // Any non-empty onlineTime counts as online and gets the green badge. An empty value shows
        // offline with the grey badge.
        if (onlineTime.equals("")) {
            mTvOnlineTime.setText("离线");
            mTvState.setBackgroundResource(R.drawable.shape_grey_state);
        } else {
            mTvOnlineTime.setText("在线");
            mTvState.setBackgroundResource(R.drawable.shape_green_state);
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 设置日期格式
        Calendar calendar = Calendar.getInstance(); // 得到日历
        Calendar calendar_t = Calendar.getInstance(); // 得到日历
        // Calendar is lenient by default, so subtracting four from the hour field rolls across
        // midnight. At 02:30 the hour becomes -2, and the start reads 22:30 of the previous day.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)-4);//设置开始时间
        Date start = calendar.getTime();
        Date end = calendar_t.getTime();
        mStrStart = df.format(start);
        mStrStop = df.format(end);
        mTvStartTime.setText(mStrStart);
        mTvStopTime.setText(mStrStop);


        // The null guard limits setUpMap() to a single run per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 对MapView进行截屏回调
     */
    private void screenshot(Bitmap bitmap) {
        // A null bitmap from the map capture means nothing is saved or uploaded.
        if (bitmap != null) {
            saveBitmapFile(bitmap);
        }
    }

    /**
     * 保存bitmap文件
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Picks a folder, writes the bitmap into a new file there, then uploads that file. The
        // file name is FileUtil.getTenFileName() plus "screenshot.png" and is kept in filePath so
        // the pre-Q branch can rebuild the full path.
        File file;

        //先判断手机版本，大于android10时，采用不同的文件路径存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //查看私有保存路径，存在应用卸载就删除
            File f = FirstShareTrackActivity.this.getExternalFilesDir(null);
            // 获取 output 目录
            file = new File(f + File.separator + "/ShareImg/");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), "/ShareImg/");
        }

        // mkdir creates only the last folder, so the parent directory chosen above must already
        // exist.
        if (!file.exists()) {
            file.mkdir();//目录不存在则创建
        }

        filePath = FileUtil.getTenFileName() + "screenshot.png";
        File fileImage = new File(file, filePath);
        try {
            FileOutputStream out = new FileOutputStream(fileImage);
            // Quality 100 is the highest JPEG setting. Flush and close sit in separate try blocks,
            // so a failed flush still lets close run.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On Q and later the upload uses the absolute path of the written file. Earlier versions
        // rebuild the same public-storage path from its parts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            postImgToUPaiYun(fileImage.getAbsolutePath());
        } else {
            postImgToUPaiYun(Environment.getExternalStorageDirectory() + "/ShareImg/" + filePath);
        }

    }

    /**
     * 将截图上传进又拍云
     *
     * @param filePath 传进去本地文件路径
     */
    private void postImgToUPaiYun(String filePath) {
        // The upload result drives the share: on success the remote path is shared to WeChat
        // Moments, and on failure the error is shown.
        PostToUPaiYunUtil.postImgToUPaiYun(FirstShareTrackActivity.this, filePath, new PostToUPaiYunCallback() {
            @Override
            public void onSuccess(String imgPath) {
                //上传微信朋友图，参数为又拍云的路径地址
                WeChatUtil.shareImageToFriends(FirstShareTrackActivity.this, imgPath);
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    /**
     * Turns off the location button, the blue dot, the zoom buttons and the rotate and tilt
     * gestures, then positions the map. A non-empty geodesc selects the passed coordinate:
     * "31.23,121.47" splits into latitude 31.23 and longitude 121.47, which is centred at zoom 15
     * under a centred marker. Otherwise location() asks for a live fix.
     */
    private void setUpMap() {
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示默认定位按钮
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示地图缩放按钮
        aMap.getUiSettings().setRotateGesturesEnabled(false);//地图旋转
        aMap.getUiSettings().setTiltGesturesEnabled(false);//地图倾斜

        if (geodesc != null && !geodesc.equals("")) {
            Double wd;
            Double jd;
            String[] split = geo.split(",");//将字符装为数组
            //纬度
            wd = Double.parseDouble(split[0]);
            //经度
            jd = Double.parseDouble(split[1]);
            LatLng latLng = new LatLng(wd, jd);
            //设置当前地图显示为当前位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.draggable(true);//设置Marker可拖动
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.icon_map_annotation)));
            // Marker不贴地显示
            markerOption.setFlat(false);
            markerOption.anchor(0.5f, 0.5f);//图片的中心位于当前经纬度位置
            marker = aMap.addMarker(markerOption);
        } else {
            location();
        }
    }

    /**
     * 加载个性化样式
     */
    private void setMapCustomStyleFile(Context context) {
        // Reads the asset into a byte array sized by available() and hands it to mapStyleOptions.
        // The finally block closes the stream whether reading succeeds or fails.
        String styleName = "style.data";
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(styleName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(b);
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

    /**
     * Builds a high-accuracy client that reports one fix to onLocationChanged(). Privacy consent
     * is recorded on the SDK before the client is constructed.
     */
    private void location() {
        if (mlocationClient == null) {
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            // Without a connection only a toast appears and no request starts. The client is still
            // kept, so later calls to location() return without retrying.
            if (CheckNetwork.isOpenNetwork(this)) {
                mlocationClient.startLocation();
            } else {
                ToastUtils.showLong("网络连接失败，请稍后重试");
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 is treated as a fix; results with any other code are ignored
            // without a message.
            if (aMapLocation.getErrorCode() == 0) {
                double longitude = aMapLocation.getLongitude();//获取经度
                double latitude = aMapLocation.getLatitude();//获取纬度
                LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
                String address = aMapLocation.getAddress();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                //设置当前地图显示为当前位置
                if (AppCodeConstant.isBelongSecondUI()) {
                    // The second UI variant zooms closer (18) than the default (15).
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                }

                // This marker uses the location icon rather than the annotation icon used for a
                // passed coordinate.
                drawMarker(latLng);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//定位时间
                String date = df.format(new Date(aMapLocation.getTime()));
            }
        }
    }

    /**
     * Adds a draggable marker at latLng with its image centred on the point, and stores it in
     * marker.
     */
    public void drawMarker(LatLng latLng) {
        //在地图上添加一个Marker覆盖物
        MarkerOptions mMarkerOption = new MarkerOptions();
        mMarkerOption.position(latLng);
        mMarkerOption.draggable(true);//设置Marker可拖动
        mMarkerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.img_first_map_location)));
        // Marker不贴地显示
        mMarkerOption.setFlat(false);
        mMarkerOption.anchor(0.5f, 0.5f);//图片的中心位于当前经纬度位置
        marker = aMap.addMarker(mMarkerOption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, the location client and the playback overlay. The client and
        // overlay exist only after location() or track() have run, hence the null checks.
        mapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
    }

    /**
     * The annotation uses R2 ids because annotations inside a library module need constants, while
     * the checks below compare against R ids. Both refer to the same runtime view ids.
     */
    @Override
    @OnClick({R2.id.img_return, R2.id.tv_start_time, R2.id.tv_stop_time,
            R2.id.iv_navigation, R2.id.tv_trick_share})
    public void onClick(View v) {
        if (v.getId() == R.id.img_return) {
            finish();
        } else if (v.getId() == R.id.tv_trick_share) {
            //分享轨迹到朋友圈
            showBottomView();
        } else if (v.getId() == R.id.tv_start_time) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            //时间选择器 ，自定义配置
            startDate.set(2019, 0, 1);
            endDate.set(2031, 11, 31);

            Calendar date = Calendar.getInstance();
            // The picker opens at now minus four hours, matching the default start set in init().
            date.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY) - 4);//设置开始时间

            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    mStrStart = df1.format(date);


                    SimpleDateFormat df3 = new SimpleDateFormat("dd");
                    String dt3 = df3.format(Calendar.getInstance().getTime());

                    SimpleDateFormat df2 = new SimpleDateFormat("dd");
                    String dt2 = df2.format(date);

                    // Day-of-month difference between today and the picked day: with today the
                    // 15th and the 13th picked, this gives 2, which is stored in mStrStartNum.
                    int dateNum = Integer.valueOf(dt3) - Integer.valueOf(dt2);

                    mStrStartNum = dateNum;
                    mTvStartTime.setText(mStrStart);

                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("开始时间")//标题文字
                    .setTitleSize(17)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.colorAccent))//标题文字颜色
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)//行间距
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//设置分割线的颜色
                    .setRangDate(startDate, endDate)
                    .setDate(date)
                    .build().show();//时间选择器 ，自定义配置
        } else if (v.getId() == R.id.tv_stop_time) {
            //获取系统时间
            Calendar mDate = Calendar.getInstance();
            Calendar mStartDate = Calendar.getInstance();
            Calendar mEndDate = Calendar.getInstance();
            //年初 和 年末 ：
            mStartDate.set(2019, 0, 1);//参数依次是：年 月 日
            // Same fixed range as the start picker, but this picker opens at the current time.
            mEndDate.set(2031, 11, 31);
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Only the stop string and its label change here. Nothing compares it with the
                    // start until the query runs.
                    mStrStop = df1.format(date);
                    mTvStopTime.setText(mStrStop);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setTitleText("结束时间")//标题文字
                    .setTitleSize(17)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.colorAccent))//标题文字颜色
                    .setCancelText("取消")//取消按钮文字
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")//确认按钮文字
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                    .setContentTextSize(15)//滚轮文字大小
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)//行间距
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//设置分割线的颜色
                    .setRangDate(mStartDate, mEndDate)
                    .setDate(mDate)
                    .build().show();//时间选择器 ，自定义配置
        } else if (v.getId() == R.id.iv_navigation) {
            // When FirstLoginWidgetUtil.startLoginActivity returns true, the tap ends here and no
            // track is queried.
            if (FirstLoginWidgetUtil.startLoginActivity(this)) {
                return;
            }
            //先移除之前轨迹图层
            if (state == 2) {
                // Removing the old line first leaves one track line per query. state is 2 only
                // after track() has set polyline.
                polyline.remove();
            }
            // The rounded hour count is compared with 24. From 08:00 to 08:29 the next day is
            // 24.48 hours, which rounds to 24 and passes. From 08:00 to 08:30 the next day is 24.5
            // hours, which rounds to 25 and is rejected.
            queryTime = getTimeDifferenceHour(mStrStart, mStrStop);
            //判断时间差，不能超过24小时
            if (Integer.valueOf(queryTime) > 24) {
                ToastUtils.showLong("查询失败，起止时间不能超过24小时");
            } else {
                //查询本地的轨迹数据
                if (UserInfoManager.getUserId() == uid) {
                    List<GeoBean> geoBeans = sqLiteDBOperator.findAllPositionData(mStrStart, mStrStop);

                    // At least four local points are needed to draw a line. Fewer opens the "no
                    // track" dialog, whose callbacks are empty.
                    if (geoBeans.size() > 3) {
                        List<LatLng> list = new ArrayList<>();
                        for (int index = 0; index < geoBeans.size(); index++) {
                            // Stored latitude and longitude are strings and are parsed to doubles
                            // here.
                            LatLng mlatLng = new LatLng(Double.parseDouble(geoBeans.get(index).getLatitude()),
                                    Double.parseDouble(geoBeans.get(index).getLongitude()));
                            list.add(mlatLng);
                        }

                        track(list);
                    } else {
                        MyDialogTool.showCustomLayoutDialog(this, R.layout.view_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息", "我知道了", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfrimListener() {

                            }

                            @Override
                            public void setOnCancelListener() {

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
     * Sends uid and the two label strings to "/v1/watch/getTrack". Each picker sets its label
     * together with mStrStart or mStrStop, so the labels match those strings. The reply is parsed
     * into TrackBean items whose geo is "latitude,longitude".
     */
    private void getNavigation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", uid + "");
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvStopTime.getText().toString());
        NetRequestUtil.netSuccessRequest(FirstShareTrackActivity.this,
                map, "/v1/watch/getTrack", new NetSuccessResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        mTrackBeanArrayList = DataAnalysisUtil.jsonToArrayList(response, TrackBean.class);
                        // The server path draws from two points upward, while the local path needs
                        // four. Fewer points show the same "no track" dialog.
                        if (mTrackBeanArrayList.size() > 1) {
                            List<LatLng> list = new ArrayList<>();
                            for (int index = 0; index < mTrackBeanArrayList.size(); index++) {
                                String[] split = mTrackBeanArrayList.get(index).getGeo().split(",");//将字符装为数组
                                //将坐标封装成数组
                                LatLng mlatLng = new LatLng(Double.parseDouble(split[0]),
                                        Double.parseDouble(split[1]));
                                list.add(mlatLng);
                            }
                            //开启轨迹回放
                            track(list);
                        } else {
                            MyDialogTool.showCustomLayoutDialog(FirstShareTrackActivity.this, R.layout.view_delete_love_friend_dialog, "温馨提示", "查询期间暂无轨迹信息", "我知道了", new MyDialogTool.DialogCallBack() {
                                @Override
                                public void setOnConfrimListener() {

                                }

                                @Override
                                public void setOnCancelListener() {

                                }
                            });
                        }
                    }
                });

    }

    /**
     * 轨迹回放
     */
    private void track(List<LatLng> latLngs) {
        // Marks that a line now exists, which lets the share flow capture the map.
        trick = "2";//标识有轨迹线，可以分享
        List<Integer> colorList = new ArrayList<>();
        List<BitmapDescriptor> bitmapDescriptorList = new ArrayList<>();

        int[] colorsArray = {Color.argb(255, 0, 255, 0),//green
                Color.argb(255, 255, 255, 0),//yellow
                Color.argb(255, 255, 0, 0)//red
        };

        List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.img_first_custtexture));

        List<Integer> index = new ArrayList<>();
        index.add(0);
        index.add(1);
        index.add(2);

        Random random = new Random();
        //1多彩线覆盖物
        for (int i = 0; i < latLngs.size(); i++) {
            colorList.add(colorsArray[random.nextInt(3)]);
            bitmapDescriptorList.add(bitmapDescriptors.get(0));
        }

        // Draws the line through every point in order, using the texture image at width 25 with
        // gradient enabled.
        polyline = aMap.addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.img_first_custtexture))
                .addAll(latLngs)
                .useGradient(true)//是否用渐变色
                .width(25));


        // Bounds built over every point, with 100 pixels of padding in animateCamera, keep the
        // whole line on screen.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        //镜头范围包含全部轨迹点
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        // Setting state to 2 lets the next query remove this line before drawing its own.
        state = 2;

        // The car marker and its MovingPointOverlay are built on the first track only. Later
        // tracks reuse them with new points.
        if (smoothMarker == null) {
            marker = aMap.addMarker(new MarkerOptions().icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.img_icon_car))
                    .anchor(0.5f, 0.5f));
            //初始化平滑移动
            smoothMarker = new MovingPointOverlay(aMap, marker);
        }
        //以第一个轨迹点为起点，从距离最近的点开始平滑移动
        LatLng userLocation = latLngs.get(0);
        // Finds the point on the line closest to the first point and overwrites that entry with
        // the first point. set() and subList() act on the list passed in, so the caller's list
        // changes and the sublist is a view of it. Playback then runs over the sublist for a total
        // of 5 seconds.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, userLocation);
        latLngs.set(pair.first, userLocation);
        List<LatLng> subList = latLngs.subList(pair.first, latLngs.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(5);
        smoothMarker.startSmoothMove();
    }

    /**
     * 获取两个日期之间的差值 单位：时
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getTimeDifferenceHour(String startTime, String endTime) {

        // Returns the span in whole hours as a string, or "" when either string fails to parse.
        // For example, 08:00 to 20:40 on one day is 45,600,000 ms, which divided by 3,600,000 is
        // 12.67 and rounds to "13".
        String res = "";
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = simpleFormat.parse(startTime);
            long ts = date.getTime();
            Date date2 = simpleFormat.parse(endTime);
            long ts2 = date2.getTime();
            long diff = ts2 - ts;
            float r = (diff / (float) (1000 * 60 * 60));
            res = Math.round(r) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 分享功能
     */
    private void showBottomView() {
        //底部弹窗
        View bottomView = LayoutInflater.from(FirstShareTrackActivity.this).inflate(R.layout.item_first_trick_share_bottom_view, null);
        BottomDialogView bottomDialogView = new BottomDialogView(FirstShareTrackActivity.this, bottomView, true, true);
        TextView tvWechat = bottomView.findViewById(R.id.tv_wechat);


        // The WeChat tap asks for the storage permission group. Once permission is granted and a
        // track exists, the map capture goes through screenshot(), saveBitmapFile() and the upload
        // to the WeChat share.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测读写权限
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // "1" means no line has been drawn yet, so the user is told to
                                // query a track first.
                                if (trick.equals("1")) {
                                    ToastUtils.showLong("还未生产轨迹，请先查询轨迹");
                                } else {
                                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

                                        /**
                                         * 地图截屏回调
                                         */
                                        @Override
                                        public void onMapScreenShot(Bitmap bitmap) {
                                            //获取到截图之后进行本地保存
                                            screenshot(bitmap);
                                        }

                                        // Only the one-argument callback acts on the capture; this
                                        // two-argument variant does nothing.
                                        @Override
                                        public void onMapScreenShot(Bitmap bitmap, int i) {

                                        }
                                    });
                                }

                            }

                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();

                // The sheet closes as soon as the request is issued, without waiting for the
                // permission result or the capture.
                bottomDialogView.dismiss();

            }
        });

        bottomDialogView.show();
    }
}
