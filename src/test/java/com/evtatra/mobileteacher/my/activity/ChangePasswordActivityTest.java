/*
 * Drives the password-change screen against the school server that StandInSchool logs into. One
 * test signs in as the account named above and reaches the screen the way a user does, through the
 * Me tab and personal info. It then changes the password and checks that the session ends
 * everywhere: screens close, stored token and user id are emptied, both broker connections drop,
 * and the server accepts only the new password. The other test feeds each empty field and a wrong
 * old password and checks the toast for each, leaving the screen open. The login helper calls the
 * app's Retrofit interface directly rather than going through the login screen.
 */
package com.evtatra.mobileteacher.my.activity;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.Eventually;
import com.evtatra.mobileteacher.HomeActivity;
import com.evtatra.mobileteacher.MeFragment;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.TeacherLoginActivity;
import com.evtatra.mobileteacher.bean.LoginBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Changing the password of the seed's teacher03 (赵敏, T1003, password 135790), whom no other test
 * logs in as. The checks are made as teacher01 and change nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** The login reply for this account and password, through the app's own interface. */
    private static LoginBean login(String account, String password) throws Exception {
        // The JSON is sent as a plain-text body; execute() blocks until the reply, and Gson maps
        // its body string to LoginBean.
        JSONObject body = new JSONObject().put("userAccount", account).put("userPassword", password).put("userType", "2");
        return new Gson().fromJson(MyApplication.getInstance().getInterfaces()
                .login(RequestBody.create(MediaType.parse("text/plain"), body.toString())).execute().body(), LoginBean.class);
    }

    /** Signed in as this teacher, as the login screen leaves Common. */
    private static void signedInAs(String account, String password) throws Exception {
        LoginBean.DataBean data = login(account, password).getData();
        // Replaces the session that logIn set up, so every later request acts as this account.
        Common.token = data.getToken();
        Common.currentUserId = data.getUser().getUserId();
        Common.currentUserName = data.getUser().getUserName();
    }

    /**
     * Sets all three fields on each call, so every case starts from exactly the given text, with
     * "" clearing a field.
     */
    private static void type(ChangePasswordActivity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.et_forget_password_input_old)).setText(old);
        ((EditText) screen.findViewById(R.id.et_forget_password_input_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_forget_password_input_new_again)).setText(again);
    }

    /**
     * Taps modify, waits for any request it made, then returns the newest toast. When the screen
     * refuses a field itself, no request goes out and the toast is already there.
     */
    private static String modify(ChangePasswordActivity screen) throws Exception {
        tap(screen.findViewById(R.id.btn_modify));
        awaitReplies();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewPasswordEndsTheSessionAndLogsInFromThen() throws Exception {
        signedInAs("teacher03", "135790");
        // Put into preferences as a logged-in app holds them, so the test can later see them
        // emptied.
        SPStaticUtils.put("token", Common.token);
        SPStaticUtils.put("userId", Common.currentUserId);
        RabbitHandler broker = RabbitHandler.getInstance();
        // Connects to the broker and waits until both connections are open, so the later check
        // that both have closed shows the change itself closed them.
        broker.setupFactory();
        broker.initOrReConnConnection();
        Eventually.assertShown(true, () -> broker.getReceiveConnectIsOpen() && broker.getSendConnectIsOpen());

        HomeActivity home = open(HomeActivity.class, new Intent());
        // Tab 2 holds MeFragment; tapping the user name there starts the personal info screen.
        tap(tab(home, 2, MeFragment.class).getView().findViewById(R.id.my_tv_user_name));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, next(home, PersonalInfoActivity.class));
        assertEquals("赵敏", text(info, R.id.tv_user_name));
        tap(info.findViewById(R.id.rl_change_password));
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, next(info, ChangePasswordActivity.class));
        type(screen, "135790", "246810", "246810");
        assertEquals("修改成功", modify(screen));

        // The "finish" it posts closes the screens behind it; 我的 opens the login screen.
        assertTrue(screen.isFinishing());
        assertTrue(info.isFinishing());
        assertTrue(home.isFinishing());
        next(home, TeacherLoginActivity.class);
        // SPStaticUtils.getString gives "" for a missing key, so these pass whether the keys were
        // removed or set empty.
        assertEquals("", SPStaticUtils.getString("token"));
        assertEquals("", SPStaticUtils.getString("userId"));
        // Polled, as closing the broker connections is asynchronous.
        Eventually.assertShown(false, () -> broker.getReceiveConnectIsOpen() || broker.getSendConnectIsOpen());
        // The old password is now refused and the new one logs in, leaving the account on the new
        // password.
        assertEquals("账号或密码错误", login("teacher03", "135790").getMsg());
        assertEquals(200, login("teacher03", "246810").getCode());
    }

    @Test
    public void eachFieldIsCheckedAndTheServerRefusesAWrongOldPassword() throws Exception {
        // Opened directly under the logIn session; no case here should change a password.
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, new Intent());
        type(screen, "", "1", "1");
        assertEquals("请输入旧密码", modify(screen));
        type(screen, "1", "", "1");
        assertEquals("请输入新密码", modify(screen));
        type(screen, "1", "1", "");
        assertEquals("请再次输入新密码", modify(screen));
        // The only case that reaches the server: all fields are filled and the two new ones match,
        // so the refusal comes back as the server's message and the screen stays open.
        type(screen, "000000", "1", "1");
        assertEquals("旧密码错误", modify(screen));
        assertFalse(screen.isFinishing());
    }
}
