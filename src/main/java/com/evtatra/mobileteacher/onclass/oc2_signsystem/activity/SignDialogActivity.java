/*
 * Lets a teacher launch a sign-in session for the course passed in through the intent, choosing
 * normal, command or QR mode with a start and end time. A continuous AMap location client runs
 * from initView until onDestroy and keeps the latest GCJ-02 fix and place name in fields; a commit
 * is refused until a place name has arrived. On commit the fix is converted to BD-09, the form is
 * checked and posted to the server, and on a 200 reply the returned user ids are broadcast over
 * RabbitMQ and a createSignSuccess MessageEvent is posted on EventBus. The field signType carries
 * the chosen mode from the selector buttons to commitSign and into the RabbitMQ message.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CreateSignBean;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.utils.DateUtil;
import com.evtatra.mobileteacher.utils.GPS;
import com.evtatra.mobileteacher.utils.GPSConverterUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignDialogActivity extends MyActivity {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_command)
    EditText etCommand;
    @BindView(R.id.tv_command_sign)
    TextView tvCommandSign;
    @BindView(R.id.tv_normal_sign)
    TextView tvNormalSign;
    @BindView(R.id.tv_erweima_sign)
    TextView tvErweimaSign;
    @BindView(R.id.tv_commit_sign)
    TextView tvCommitSign;
    @BindView(R.id.rl_command_sign)
    RelativeLayout rlCommandSign;
    @BindView(R.id.rl_erweima_sign)
    RelativeLayout rlErweimaSign;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    /**
     * Set to a fresh random UUID each time a QR-mode sign is committed and sent as signQrMsg in
     * the broadcast; it stays null until the first QR commit.
     */
    String qrMsg;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    private TimePickerView pvEndTime;
    /**
     * Last value chosen in the end-time picker, formatted yyyy-MM-dd HH:mm:ss; null until a pick,
     * and written back to the end label by updateTime.
     */
    private String endTime;
    private CourseListBean courseListBean;
    /**
     * Assigned only in command mode (the typed command) and QR mode (the UUID); in normal mode it
     * keeps whatever an earlier commit on this screen left, or null.
     */
    private String signInfo;
    private String enableSignTimeStart;
    private String enableSignTimeEnd;
    //定位，结果在onLocationChanged中获取
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String teaPosition;  //位置
    /**
     * Built only at commit time as "longitude,latitude" in BD-09, e.g. a converted longitude 120.5
     * and latitude 30.25 give "120.5,30.25".
     */
    private String bdLongitudeLatitude;
    /**
     * Overwritten on every successful fix; a failed fix leaves the last good values in place.
     */
    private double gdLongitude;  //高德经度
    private double gdLatitude; //高德纬度

    private double  bdLongitude; //百度经度
    private double  bdLatitude; //百度纬度

    /**
     * 定位回调监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(location.getErrorCode() == 0){
                    gdLongitude=location.getLongitude();
                    gdLatitude=location.getLatitude();
                    teaPosition=location.getPoiName();
                    sb.append("经    度    : " + location.getLongitude()+"\n");
                    sb.append("纬    度    : " + location.getLatitude()+"\n");
                    sb.append("兴趣点    : " + location.getPoiName()+"\n");

                    tvCurrentPosition.setText("(当前位置："+teaPosition+"）");
                }else {
                    //定位失败
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    tvCurrentPosition.setText("定位失败，"+sb.toString());
                }
            } else {
                tvCurrentPosition.setText("定位失败，loc is null");
            }
        }
    };
    /**
     * Replaced by the list the server returns on a successful commit; qiandaoOperate reads each
     * entry as a '|'-separated string.
     */
    List<String> userIdsList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Value sent to the server: 3 normal, 1 command, 2 QR; starts at 3, the normal mode.
     */
    int signType = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_dialog;
    }

    @Override
    protected void initView() {
        // The starting intent must carry a CourseListBean under "courseInfo", because commitSign
        // and qiandaoOperate read its fields directly.
        courseListBean = (CourseListBean) getIntent().getSerializableExtra("courseInfo");

        initTimePicker();

        initLocation();

        // These tags drive changeSignTypeAndData: tag 0 gives signType 3, tag 1 gives 1, tag 3
        // gives 2. onClick casts getTag() to int, so the tags must be set before any click is
        // handled.
        tvNormalSign.setTag(0);
        tvCommandSign.setTag(1);
        tvErweimaSign.setTag(3);
    }

    @Override
    protected void initData() {
        // The start time is filled with the current time here and refreshed again by updateTime
        // whenever the mode changes, so the user never picks it directly.
        tvStartTime.setText(getCurrentTime());

    }
    /**
     * 初始化定位
     */
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //开始定位
        startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        // Continuous high-accuracy mode with reverse geocoding is what lets the listener read
        // getPoiName; setOnceLocation(false) with the 1000 ms interval keeps fixes coming until
        // the client is stopped or destroyed. setLocationProtocol is a static call, so it applies
        // to the whole process rather than to this option object.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//不设置gps优先
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(1000);//定位间隔1秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation(){
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation(){
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation(){
        // The null check and clearing make repeated calls do nothing; startLocation needs a
        // non-null client, so it only works after initLocation.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        // destroyLocation is guarded by a null check, so this does nothing harmful if no client
        // was created.
        super.onDestroy();
        // 退出时销毁定位客户端
        destroyLocation();
    }

    @OnClick({R.id.tv_normal_sign, R.id.tv_command_sign, R.id.tv_erweima_sign, R.id.tv_end_time, R.id.tv_cancle, R.id.tv_commit_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                // pvEndTime is created in initView, so this depends on initView having run first.
                pvEndTime.show();
                break;
            case R.id.tv_command_sign:
                changeSignTypeAndData((int) view.getTag());
                break;
            case R.id.tv_erweima_sign:
                changeSignTypeAndData((int) view.getTag());
                break;
            case R.id.tv_commit_sign:
                // A commit needs a non-empty place name from at least one successful fix; the
                // coordinates converted below come from the most recent stored fix.
                if(teaPosition!=null&&!teaPosition.equals("")) {
                    StringBuffer sb = new StringBuffer();
                    // gcj02_To_Bd09 takes latitude first and longitude second, the reverse of the
                    // order written into the string below.
                    GPS gps=GPSConverterUtils.gcj02_To_Bd09(gdLatitude,gdLongitude);
                    bdLongitude= gps.getLon();
                    bdLatitude= gps.getLat();
                    sb.append(bdLongitude+","+bdLatitude);
                    bdLongitudeLatitude=sb.toString();
                    commitSign(signType);
                }else{
                    Toast.makeText(this,"无法定位当前位置，GPS信号弱",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_normal_sign:
                changeSignTypeAndData((int) view.getTag());
                break;
        }
    }

    /**
     * The checks run in order and each shows a toast and returns before showLoading, so the
     * loading indicator starts only once every input passes. The placeholder comparisons depend on
     * the labels holding exactly their hint text until a time is set. The parameter shadows the
     * field, and the response callback reads this parameter to decide whether to close the screen.
     */
    private void commitSign(int signType) {
        // A new UUID is made on every call but used only in QR mode, so each QR commit gets a
        // different qrMsg.
        UUID uuid = UUID.randomUUID();
        String randomUUID = uuid.toString();
        enableSignTimeStart = tvStartTime.getText().toString();
        if (enableSignTimeStart.equals("开始签到时间")) {
            toast("请选择签到开始时间");
            return;
        }

        enableSignTimeEnd = tvEndTime.getText().toString();
        if (enableSignTimeEnd.equals("签到结束时间")) {
            toast("请选择签到结束时间");
            return;
        }

        // compareDate returns false when the end equals or precedes the start or either string
        // fails to parse, so all three cases get this same message.
        if (!compareDate(enableSignTimeStart, enableSignTimeEnd)) {
            toast("签到结束时间要晚于开始时间");
            return;
        }

        if (signType == 1) {
            String command = etCommand.getText().toString();
            if (TextUtils.isEmpty(command)) {
                toast("请输入口令");
                return;
            }
            signInfo = command;
        }

        if (signType == 2) {
            qrMsg = randomUUID;
            if (TextUtils.isEmpty(qrMsg)) {
                toast("请先生成二维码");
                return;
            }
            signInfo = qrMsg;
        }

        // launchTime is always the same value as enableSignTimeStart.
        String launchTime = enableSignTimeStart;

        showLoading();

        // courseListBean, Common.currentUserId and Common.currentTermId must already hold values;
        // a JSONException is only logged, and the request is still sent with the fields added
        // before it.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("classesCode", courseListBean.getClassesCode());
            dataobj.put("initiatorId", Common.currentUserId);
            dataobj.put("courseTimeId", courseListBean.getCourseTimeId());
            dataobj.put("enableSignTimeStart", enableSignTimeStart);
            dataobj.put("enableSignTimeEnd", enableSignTimeEnd);
            dataobj.put("launchTime", launchTime);
            // signType goes out as a string, e.g. "2" for QR mode.
            dataobj.put("signType", signType + "");
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("longitudeLatitude", bdLongitudeLatitude);
            dataobj.put("signInfo", signInfo);
            dataobj.put("classId", courseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // enqueue runs the request asynchronously; every branch of both callbacks calls
        // showComplete to end the loading started above.
        MyApplication.getInstance().getInterfaces().commitSignToServer(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<CreateSignBean>>() {
                    }.getType();
                    BaseDataBean<CreateSignBean> bean = gson.fromJson(response.body(), type);
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the screen open for another attempt.
                    if (bean.getCode() == 200) {
                        CreateSignBean createSignBean = bean.getData();

                        // The server's end time is parsed to milliseconds and turned back into a
                        // date string by DateUtil before being stored in the shared Common field.
                        Long enableSignTimeEnd = TimeUtils.string2Millis(createSignBean.getEnableSignTimeEnd());
                        Common.signingEndTime = DateUtil.timeStamp2Date(String.valueOf(enableSignTimeEnd));

                        // userIdsList must be replaced before qiandaoOperate runs, because that
                        // method builds the broadcast from it.
                        Common.signingId = bean.getData().getMsgId();
                        userIdsList = bean.getData().getUserIdsList();
                        qiandaoOperate();
                        EventBus.getDefault().post(new MessageEvent("createSignSuccess", SignCourseListActivity.class.getSimpleName()));

                        toast(bean.getMsg());
                        // QR mode keeps the screen open after success, while normal and command
                        // modes close it; signType here is the method parameter.
                        if (signType != 2) {
                            finish();
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Builds the broadcast for the users the server returned. Each entry is split on '|': the
     * whole entry goes into signIds and the part before the first '|' into targetIds, e.g.
     * "u7|abc" yields "u7|abc" and "u7". An entry without '|' is used whole in both arrays, and an
     * empty list yields empty arrays.
     */
    private void qiandaoOperate() {
        JSONArray userObj = new JSONArray();
        JSONArray targetArr = new JSONArray();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < userIdsList.size(); i++) {
            // split takes a regular expression, so the pipe has to be escaped.
            String[] strArr = userIdsList.get(i).split("\\|");
            try {
                if (i == userIdsList.size() - 1) {
                    sb.append(strArr[0]);
                } else {
                    sb.append(strArr[0] + ",");
                }
                userObj.put(i, userIdsList.get(i));
                targetArr.put(i, strArr[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray array = new JSONArray();
        try {
            array.put(0, "100000000001");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both setup calls run on the shared RabbitHandler instance before sendMessage, on every
        // successful commit.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();

        // 通过RabbitMQ发送远程签到消息（CMD = 1）
        try {
            JSONObject obj = new JSONObject();
            // The message carries the validated times left in the fields by commitSign, the
            // current command text and the QR UUID, which is null outside QR mode unless an
            // earlier QR commit set it.
            obj.put("CMD", 1);
            obj.put("signCourseName", courseListBean.getCourseName());
            obj.put("signDistrictName", courseListBean.getDistrictName());
            obj.put("signStartTime", enableSignTimeStart);
            obj.put("signEndTime", enableSignTimeEnd);
            // Read from the text box at send time rather than from signInfo, so in any mode it is
            // whatever is currently typed.
            obj.put("signCommand", etCommand.getText().toString());
            obj.put("signType", signType + "");
            obj.put("signQrMsg", qrMsg);
            obj.put("signIds", userObj);
            obj.put("targetIds", targetArr);
            obj.put("signLongitudeLatitude",bdLongitudeLatitude);
            obj.put("signCourseTimeId", courseListBean.getCourseTimeId());
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a button tag to signType (3 gives 2 for QR, 1 gives 1 for command, 0 gives 3 for
     * normal), highlights the chosen button, greys the others, resets the start time and shows the
     * matching input panel. An unknown flag changes nothing.
     */
    private void changeSignTypeAndData(int flag) {
        switch (flag) {
            case 3://二维码
                signType = 2;
                tvNormalSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvCommandSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvErweimaSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvErweimaSign.setTextColor(getResources().getColor(R.color.lansign));
                tvCommandSign.setTextColor(getResources().getColor(R.color.graysign));
                tvNormalSign.setTextColor(getResources().getColor(R.color.graysign));
                updateTime();
                changeSignUI(signType);
                break;
            case 1://口令
                signType = 1;
                tvNormalSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvCommandSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvErweimaSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvCommandSign.setTextColor(getResources().getColor(R.color.lansign));
                tvNormalSign.setTextColor(getResources().getColor(R.color.graysign));
                tvErweimaSign.setTextColor(getResources().getColor(R.color.graysign));
                updateTime();
                changeSignUI(signType);
                break;
            case 0://普通
                signType = 3;
                tvNormalSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_sign_type);
                tvCommandSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvErweimaSign.setBackgroundResource(R.drawable.bg_rounded_rectangle_gray);
                tvNormalSign.setTextColor(getResources().getColor(R.color.lansign));
                tvCommandSign.setTextColor(getResources().getColor(R.color.graysign));
                tvErweimaSign.setTextColor(getResources().getColor(R.color.graysign));
                updateTime();
                changeSignUI(signType);
                break;
        }
    }

    private void updateTime() {
        tvStartTime.setText(getCurrentTime());
        // The end label is rewritten only after a time was picked; while it still shows the
        // placeholder it is left alone.
        if (!tvEndTime.getText().toString().equals("签到结束时间")) {
            tvEndTime.setText(endTime);
        }
    }

    /**
     * Receives signType values, not button tags: 2 shows the QR panel, 1 the command panel, and 0
     * or 3 hide both.
     */
    private void changeSignUI(int signType) {
        switch (signType) {
            case 0:
                rlErweimaSign.setVisibility(View.GONE);
                rlCommandSign.setVisibility(View.GONE);
                break;
            case 1:
                rlErweimaSign.setVisibility(View.GONE);
                rlCommandSign.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlErweimaSign.setVisibility(View.VISIBLE);
                rlCommandSign.setVisibility(View.GONE);
                break;
            case 3:
                rlErweimaSign.setVisibility(View.GONE);
                rlCommandSign.setVisibility(View.GONE);
                break;
        }
    }

    private void initTimePicker() {
        // The picker writes its result into endTime and the end label only; the start label is
        // never set through it.
        pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                endTime = getTime(date);
                tvEndTime.setText(endTime);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // When the picker is built as a dialog, its container is stretched to full width with zero
        // side margins, and both container and window are anchored to the bottom with a light dim.
        Dialog mDialog2 = pvEndTime.getDialog();
        if (mDialog2 != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvEndTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog2.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // This pattern matches getCurrentTime and compareDate; if they differ, compareDate fails
        // to parse and every commit is rejected.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    //获取当前时间
    private String getCurrentTime() {
        Date dd = new Date();//获取当前时间
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sim.format(dd);
        return time;
    }

    /**
     * Parses both strings with the shared pattern and returns true only when the end is strictly
     * later, e.g. on the same day a start of 10:00:00 with an end of 10:00:01 gives true, while
     * equal times give false.
     */
    private boolean compareDate(String enableSignTimeStart, String enableSignTimeEnd) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date sdStart = null;
        try {
            sdStart = df.parse(enableSignTimeStart);
            Date sdEnd = df.parse(enableSignTimeEnd);
            boolean bStart = sdStart.after(sdEnd);
            return sdEnd.after(sdStart);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return false;
        }
    }
}
