/*
 * Signs a teacher in: the user picks a school from a list fetched from the server, which sets the
 * shared Common server addresses, ports and TCP/FTP credentials and saves them to preferences, and
 * then the typed account and password are posted to the login endpoint. When the activity is
 * started with a non-empty userId extra, initData fetches the school list instead, and autoLogin
 * configures the school whose code equals the flag extra and logs in with the account alone. A
 * successful response fills Common and preferences with token, user and term data and replaces
 * this screen with HomeActivity. Both the picker and autoLogin read options1Items, which
 * getSchoolList refills before either runs.
 */
package com.evtatra.mobileteacher;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.tencent.bugly.crashreport.CrashReport;
import com.evtatra.mobileteacher.bean.CurrentSchoolModel;
import com.evtatra.mobileteacher.bean.DetailsBean;
import com.evtatra.mobileteacher.bean.LoginBean;
import com.evtatra.mobileteacher.bean.ResponseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 老师登录界面
 */
public class TeacherLoginActivity extends MyActivity {

    @BindView(R.id.rl_login_choose_shool)
    RelativeLayout rlLoginChooseShool;
    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.et_login_password)
    PasswordEditText etLoginPassword;
    @BindView(R.id.tv_current_school)
    TextView tvCurrentSchool;
    @BindView(R.id.btn_login_commit)
    Button mCommitView;

    /**
     * Built once in initOptionPicker; getSchoolList clears and refills options1Items in place
     * before calling show(), so the list handed to setPicker is the one that holds the fresh
     * entries.
     */
    private OptionsPickerView pvOptions;
    Gson gson = new Gson();
    /**
     * School entries from the last getSchoolList response; picker position n selects
     * options1Items.get(n).
     */
    List<ResponseListBean> options1Items = new ArrayList<>();
    /**
     * Taken from the launching Intent; a non-empty value switches initData to the auto-login path
     * and becomes the account sent by autoLogin.
     */
    String userId;
    /**
     * Intent extra compared against each school's code in autoLogin; it is separate from the
     * "1"/"2" argument of getSchoolList, which shadows it there.
     */
    String flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_login;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        flag = getIntent().getStringExtra("flag");
        // statusBarDarkFont(false) keeps the status bar icons light on this screen.
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The picker is built here so a tap on the school row can show it once the list arrives.
        initOptionPicker();
    }

    @Override
    protected void initData() {
        // The auto-login path runs only when the launching Intent carried a userId; "1" makes
        // getSchoolList call autoLogin after loading.
        if(userId != null && !userId.equals("")) {
            getSchoolList("1");
        }
        // This local shadows the field and reads the account saved by the last successful login,
        // prefilling the phone field so a returning user need not retype it.
        String userId = SPStaticUtils.getString("userId");
        if(userId != null && !userId.equals("")) {
            etLoginPhone.setText(userId);
        }
    }

    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                String remoteWebIp = options1Items.get(options1).getDetails().get(0).getRemoteWebIp();
                String remoteWebPort = options1Items.get(options1).getDetails().get(0).getRemoteWebPort().get(0);
                String remoteTCPWebSite = options1Items.get(options1).getDetails().get(0).getRemoteTCPIp();
                String remoteTCPPort = options1Items.get(options1).getDetails().get(0).getRemoteTCPPort().get(0);
                String remoteFTPWebSite = options1Items.get(options1).getDetails().get(0).getRemoteFTPIp();
                String remoteFTPPort = options1Items.get(options1).getDetails().get(0).getRemoteFTPPort().get(0);
                // Each value goes both to Common for this run and to preferences under a fixed
                // key, so later launches can read the chosen school without the picker.
                Common.schoolName = tx;
                SPStaticUtils.put("schoolName", Common.schoolName);
                Common.nWebSite = "http://" + remoteWebIp + ":" + remoteWebPort;
                SPStaticUtils.put("remoteWebSite", Common.nWebSite);
                Common.TCPWebSite = remoteTCPWebSite;
                SPStaticUtils.put("remoteTCPWebSite", Common.TCPWebSite);
                Common.TCPPort = Integer.parseInt(remoteTCPPort);
                SPStaticUtils.put("remoteTCPPort", Common.TCPPort);
                Common.FTPWebSite = remoteFTPWebSite;
                SPStaticUtils.put("remoteFTPWebSite", Common.FTPWebSite);
                Common.FTPPort = Integer.parseInt(remoteFTPPort);
                SPStaticUtils.put("remoteFTPPort", Common.FTPPort);

                Common.tcpUserName = options1Items.get(options1).getDetails().get(0).getTcpUserName();
                SPStaticUtils.put("tcpUserName", Common.tcpUserName);
                Common.ftpUserName = options1Items.get(options1).getDetails().get(0).getFtpUserName();
                SPStaticUtils.put("ftpUserName", Common.ftpUserName);
                Common.tcpPassword = options1Items.get(options1).getDetails().get(0).getTcpPassword();
                SPStaticUtils.put("tcpPassword", Common.tcpPassword);
                Common.ftpPassword = options1Items.get(options1).getDetails().get(0).getFtpPassword();
                SPStaticUtils.put("ftpPassword", Common.ftpPassword);
                Common.ftpType = options1Items.get(options1).getDetails().get(0).getFtpType();
                SPStaticUtils.put("ftpType", Common.ftpType);


                // Runs only after every Common server field and its preference for the chosen
                // school have been written.
                NetUtil.initNet();

                // Changing the label is what later lets login() see that a school was chosen.
                tvCurrentSchool.setText(tx);
            }
        }).setTitleText("选择学校").setCancelColor(getResources().getColor(R.color.text666)).build();

        pvOptions.setPicker(options1Items);//添加数据
    }

    @OnClick({R.id.btn_login_commit, R.id.rl_login_choose_shool})
    public void onClick(View view) {
        // The school row reloads the list with "2" on every tap, so the picker always opens on the
        // latest server data.
        switch (view.getId()) {

            case R.id.btn_login_commit:
                login();
                break;
            case R.id.rl_login_choose_shool:
                getSchoolList("2");
                break;
        }
    }

    private void login() {
        // Loading is shown first, so every early return below must call showComplete to clear it.
        showLoading();
        // A school counts as chosen only when the label no longer shows the placeholder text,
        // which onOptionsSelect replaces.
        if (tvCurrentSchool.getText().toString().equals("请选择学校")) {
            toast("请选择学校");
            showComplete();
            return;
        }
        String userId = etLoginPhone.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            toast("请输入账号");
            showComplete();
            return;
        }

        String userPassword = etLoginPassword.getText().toString();
        if (TextUtils.isEmpty(userPassword)) {
            toast("请输入密码");
            showComplete();
            return;
        }

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userAccount", userId);
            dataobj.put("userPassword", userPassword);
            // The manual login sends userType "2" with the password; autoLogin sends userType "1"
            // and status "1" with no password.
            dataobj.put("userType", "2");
            dataobj.put("operatingSystem", "Android");
            dataobj.put("systemVersion", DeviceUtils.getSDKVersionName());
            dataobj.put("deviceBrand", DeviceUtils.getManufacturer());
            dataobj.put("deviceType", DeviceUtils.getModel());
            dataobj.put("deviceImei", DeviceUtils.getUniqueDeviceId());
            dataobj.put("appVersion", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 日志中不输出密码
        JSONObject logobj = new JSONObject();
        try {
            // Rebuilding from the string gives a separate object, so removing the password here
            // leaves dataobj, which is sent, unchanged.
            logobj = new JSONObject(dataobj.toString());
            logobj.remove("userPassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("登陆参数", logobj.toString());
        // The JSON is sent as a plain-text request body, and the response arrives as a raw string
        // that is parsed with Gson below.
        MyApplication.getInstance().getInterfaces().login(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading indicator is cleared on each of the three outcomes: a body, no body,
                // or a transport failure.
                if (response != null && response.body() != null) {
                    showComplete();

                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    Log.e("登录返回", loginBean.getCode() + " " + loginBean.getMsg());
                    // Only code 200 counts as success; any other code shows the server's message
                    // and keeps the user on this screen.
                    if (loginBean.getCode() == 200) {

                        String userId = loginBean.getData().getUser().getUserId();
                        String userName = loginBean.getData().getUser().getUserName();
                        String schoolName = loginBean.getData().getUser().getSchoolName();
                        String token = loginBean.getData().getToken();
                        String termId = loginBean.getData().getUser().getTerm().getTermId();
                        String termName = loginBean.getData().getUser().getTerm().getTermName();
                        int termWeeks = loginBean.getData().getUser().getTerm().getTermWeeks();

                        // Common holds the session values for the rest of the app; schoolName here
                        // comes from the login response and is kept in Common only, while
                        // preferences keep the picker's value.
                        Common.token = token;
                        Common.currentUserId = userId;
                        Common.currentTermId = termId;
                        Common.currentTerm = termName;
                        Common.currentTermWeeks = termWeeks;
                        Common.currentUserName = userName;
                        Common.schoolName = schoolName;



                        SPStaticUtils.put("token", token);
                        SPStaticUtils.put("userId", userId);
                        SPStaticUtils.put("termId", termId);
                        SPStaticUtils.put("termName", termName);
                        SPStaticUtils.put("termWeeks", termWeeks);
                        SPStaticUtils.put("userName", userName);

                        // The crash reporter's user id is composed as userId=schoolName=老师 so
                        // reports can be traced to a teacher account.
                        CrashReport.setUserId(TeacherLoginActivity.this, userId + "=" +schoolName+"=老师");

                        // The session is set up before HomeActivity starts, so it can read Common
                        // at once.
                        startActivityFinish(HomeActivity.class);
                        finish();
                    }else{
                        toast(loginBean.getMsg());
                    }

                } else {
                    toast("");
                    showComplete();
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
     * 获取学校列表
     */
    private void getSchoolList(String flag) {

        // The flag parameter shadows the field of the same name, so only the argument decides what
        // follows a successful load.
        showLoading();

        MyApplication.getInstance().getInterfaces().getSchoolList().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // Clearing first means repeated taps on the school row never duplicate
                    // entries.
                    options1Items.clear();
                    CurrentSchoolModel json = gson.fromJson(response.body(), CurrentSchoolModel.class);
                    List<ResponseListBean> listBeans = json.getResponseList();
                    options1Items.addAll(listBeans);
                    // "1" continues to autoLogin and "2" opens the picker; any other value only
                    // reloads the list.
                    if (flag.equals("1")) {
                        autoLogin();
                    } else if (flag.equals("2")) {
                        pvOptions.show();
                    }
                } else {
                    toast("");
                    showComplete();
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
     * 自动登录
     */
    private void autoLogin() {
        // Every entry whose schoolCode equals the flag extra configures Common, so when several
        // match the last one wins; when none match, login still proceeds with whatever server
        // settings Common already holds.
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getSchoolCode().equals(flag)) {
                String remoteWebIp = options1Items.get(i).getDetails().get(0).getRemoteWebIp();
                String remoteWebPort = options1Items.get(i).getDetails().get(0).getRemoteWebPort().get(0);
                String remoteTCPWebSite = options1Items.get(i).getDetails().get(0).getRemoteTCPIp();
                String remoteTCPPort = options1Items.get(i).getDetails().get(0).getRemoteTCPPort().get(0);
                String remoteFTPWebSite = options1Items.get(i).getDetails().get(0).getRemoteFTPIp();
                String remoteFTPPort = options1Items.get(i).getDetails().get(0).getRemoteFTPPort().get(0);

                Common.nWebSite = "http://" + remoteWebIp + ":" + remoteWebPort;
                SPStaticUtils.put("remoteWebSite", Common.nWebSite);
                Common.TCPWebSite = remoteTCPWebSite;
                SPStaticUtils.put("remoteTCPWebSite", Common.TCPWebSite);
                Common.TCPPort = Integer.parseInt(remoteTCPPort);
                SPStaticUtils.put("remoteTCPPort", Common.TCPPort);
                Common.FTPWebSite = remoteFTPWebSite;
                SPStaticUtils.put("remoteFTPWebSite", Common.FTPWebSite);
                Common.FTPPort = Integer.parseInt(remoteFTPPort);
                SPStaticUtils.put("remoteFTPPort", Common.FTPPort);

                Common.tcpUserName = options1Items.get(i).getDetails().get(0).getTcpUserName();
                SPStaticUtils.put("tcpUserName", Common.tcpUserName);
                Common.ftpUserName = options1Items.get(i).getDetails().get(0).getFtpUserName();
                SPStaticUtils.put("ftpUserName", Common.ftpUserName);
                Common.tcpPassword = options1Items.get(i).getDetails().get(0).getTcpPassword();
                SPStaticUtils.put("tcpPassword", Common.tcpPassword);
                Common.ftpPassword = options1Items.get(i).getDetails().get(0).getFtpPassword();
                SPStaticUtils.put("ftpPassword", Common.ftpPassword);
                Common.ftpType = options1Items.get(i).getDetails().get(0).getFtpType();
                SPStaticUtils.put("ftpType", Common.ftpType);

                NetUtil.initNet();

            }
        }
        // The account comes from the Intent field userId, not the text box, and no password is
        // included.
        JSONObject dataobj = new JSONObject();
        try {
            // 用户账号
            dataobj.put("userAccount", userId);
            dataobj.put("status", "1");
            dataobj.put("userType", "1");
            dataobj.put("operatingSystem", "Android");
            dataobj.put("systemVersion", DeviceUtils.getSDKVersionName());
            dataobj.put("deviceBrand", DeviceUtils.getManufacturer());
            dataobj.put("deviceType", DeviceUtils.getModel());
            dataobj.put("deviceImei", DeviceUtils.getUniqueDeviceId());
            dataobj.put("appVersion", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().login(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response == " + response.code());
                if (response != null && response.body() != null) {
                    showComplete();

                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    // Unlike login(), this path also stores the user's sex and saves schoolName to
                    // preferences, and it does not set the crash reporter's user id.
                    if (loginBean.getCode() == 200) {

                        String userId = loginBean.getData().getUser().getUserId();
                        String userName = loginBean.getData().getUser().getUserName();
                        String schoolName = loginBean.getData().getUser().getSchoolName();
                        String token = loginBean.getData().getToken();
                        String termId = loginBean.getData().getUser().getTerm().getTermId();
                        String userSex = loginBean.getData().getUser().getSex();
                        String termName = loginBean.getData().getUser().getTerm().getTermName();
                        int termWeeks = loginBean.getData().getUser().getTerm().getTermWeeks();

                        Common.token = token;
                        Common.currentUserId = userId;
                        Common.currentTermId = termId;
                        Common.currentTerm = termName;
                        Common.currentTermWeeks = termWeeks;
                        Common.currentUserName = userName;
                        Common.currentUserSex = userSex;
                        Common.schoolName = schoolName;

                        SPStaticUtils.put("token", token);
                        SPStaticUtils.put("userId", userId);
                        SPStaticUtils.put("termId", termId);
                        SPStaticUtils.put("termName", termName);
                        SPStaticUtils.put("termWeeks", termWeeks);
                        SPStaticUtils.put("userName", userName);
                        SPStaticUtils.put("userSex", userSex);
                        SPStaticUtils.put("schoolName", schoolName);

                        // The Common and preference values are written before HomeActivity starts,
                        // as in login().
                        startActivityFinish(HomeActivity.class);
                        finish();
                    }else{
                        toast(loginBean.getMsg());
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });

    }
}
