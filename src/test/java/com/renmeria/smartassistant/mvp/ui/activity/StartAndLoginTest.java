/*
 * Checks where the app goes at start and after login, against CloudServer. StartActivity opens
 * GuideActivity on the first run and LoginActivity later, unless ETSave already holds a phone and
 * password the server accepts, in which case it opens MainActivity. The tests write and read the
 * same ETSave the activities use, both to prepare stored credentials and to check what login
 * stored.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.renmeria.smartassistant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import et.song.etclass.ETSave;

import static com.renmeria.smartassistant.AppTestSupport.PASSWORD;
import static com.renmeria.smartassistant.AppTestSupport.PHONE;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.nextStarted;
import static com.renmeria.smartassistant.AppTestSupport.registerUser;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, guide, login, auto-login and the home, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private ETSave save;

    @Before
    public void setUp() {
        freshServer();
        // Values put into this instance are the ones the activities read, as the auto-login test
        // relies on.
        save = ETSave.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsGuideThenLoginAndLaterStartsGoStraightToLogin() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(GuideActivity.class.getName(), target(nextStarted(start)));

        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        guide.findViewById(R.id.tv_guide_start).performClick();
        assertEquals(LoginActivity.class.getName(), target(shadowOf(guide).getNextStartedActivity()));
        // The default is true, so a false result proves that false was stored for xr_isLogin.
        assertFalse(save.getBoolean("xr_isLogin", true));

        // A second start skips the guide and goes to login.
        Activity again = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LoginActivity.class.getName(), target(nextStarted(again)));
    }

    private static LoginActivity typeLogin(String phone, String password) {
        // A new LoginActivity for each call; the caller checks the outcome.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_psw)).setText(password);
        login.findViewById(R.id.tv_login_btn).performClick();
        return login;
    }

    @Test
    public void registeredUserLogsInAndEveryValueIsStored() throws Exception {
        registerUser(PHONE, PASSWORD);
        LoginActivity login = typeLogin(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), target(nextStarted(login)));
        // A successful login stores a non-empty token, the phone, the password and a non-empty
        // user name.
        assertFalse(save.get("token").isEmpty());
        assertEquals(PHONE, save.get("xr_userPhone"));
        assertEquals(PASSWORD, save.get("password"));
        assertFalse(save.get("xr_userName").isEmpty());
        // No log message may contain the password.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(PASSWORD)));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() throws Exception {
        registerUser(PHONE, PASSWORD);
        LoginActivity login = typeLogin(PHONE, "wrong");
        // The server's rejection is shown as a toast; no activity starts and the token stays
        // empty.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(save.get("token").isEmpty());

        LoginActivity empty = typeLogin(PHONE, "");
        // The empty-field toast is checked without waiting, so it appears before any server reply
        // could arrive.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void storedLoginLogsInAutomaticallyAndFailureOpensLogin() throws Exception {
        registerUser(PHONE, PASSWORD);
        // Stored credentials that the server accepts make StartActivity log in by itself and store
        // a token.
        save.put("xr_userPhone", PHONE);
        save.put("password", PASSWORD);
        Activity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(MainActivity.class.getName(), target(nextStarted(start)));
        assertFalse(save.get("token").isEmpty());

        // Once the stored password no longer matches, the start falls back to LoginActivity.
        save.put("password", "changed");
        Activity failed = Robolectric.setupActivity(StartActivity.class);
        assertEquals(LoginActivity.class.getName(), target(nextStarted(failed)));
    }

    @Test
    public void homeOpensWithItsTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The home opens with the device tab selected.
        assertTrue(main.findViewById(R.id.tv_tab_device).isSelected());
    }
}
