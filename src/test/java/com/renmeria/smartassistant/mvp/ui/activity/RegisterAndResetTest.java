/*
 * Drives the registration screen, the screen shown after it and the two password-reset screens
 * through Robolectric, and checks both the screens they open and what ETSave holds afterwards.
 * Every test starts from freshServer() so no account or code carries over from another test, and
 * registerUser seeds an account where one must already exist. Codes are never guessed: a test asks
 * for one through the UI, waits for the sent toast, then reads it back with CloudServer.lastCode.
 * The helpers opened and checkedResetCode take the same entry paths a user would, so each later
 * step is launched with the Intent the earlier screen really built.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeria.smartassistant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import et.song.etclass.ETSave;
import stubs.CloudServer;

import static com.renmeria.smartassistant.AppTestSupport.PASSWORD;
import static com.renmeria.smartassistant.AppTestSupport.PHONE;
import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.nextStarted;
import static com.renmeria.smartassistant.AppTestSupport.registerUser;
import static com.renmeria.smartassistant.AppTestSupport.type;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static com.renmeria.smartassistant.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, the screen after it, and the two steps of the password reset, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {
    private Application app;
    /**
     * The store the screens write account data into; tests read its xr_userPhone, xr_userAvatar,
     * password and token keys to see what was kept.
     */
    private ETSave save;

    @Before
    public void setUp() {
        // Reset first, so no activity built later in the test sees accounts or codes left by
        // another test.
        freshServer();
        app = RuntimeEnvironment.getApplication();
        save = ETSave.getInstance(app);
    }

    /**
     * Compares by class name because a started Intent carries only a ComponentName, not the Class
     * itself.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Gives the Intent LoginActivity starts when the given link is tapped, so the next screen gets
     * exactly those extras; getNextStartedActivity gives null if the tap started nothing.
     */
    private static Intent opened(int link) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, link);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void newUserRegistersWithHeadPictureFromLogin() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, opened(R.id.tv_login_register)).setup().get();
        // Granted before the tap, since the next lines expect the head tap to start the
        // ACTION_PICK picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(reg, R.id.iv_register_head);
        Intent pick = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8x8 PNG is written to a temp file so the picker result points at an image that
        // can actually be decoded.
        File picture = File.createTempFile("head", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // headUrl is private, so it is read by reflection; it is set only after the picked image
        // has been handled, so the test polls until it is non-null before filling the form.
        java.lang.reflect.Field headUrl = RegisterActivity.class.getDeclaredField("headUrl");
        headUrl.setAccessible(true);
        waitFor(() -> {
            try {
                return headUrl.get(reg) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        type(reg, R.id.et_register_phone, PHONE);
        click(reg, R.id.tv_register_code_btn);
        // lastCode is read only after the sent toast, because the code exists on the server only
        // once the request has finished.
        waitForToast("验证码已发送");
        type(reg, R.id.et_register_code, CloudServer.lastCode(PHONE));
        type(reg, R.id.et_register_psw, PASSWORD);
        click(reg, R.id.tv_register_btn);
        assertOpens(RegisterSuccessActivity.class, nextStarted(reg));
        assertEquals(PHONE, save.get("xr_userPhone"));
        assertEquals(PASSWORD, save.get("password"));
        // The stored avatar must point into the server's upload path, which shows the picked
        // picture was uploaded and its address kept.
        assertTrue(save.get("xr_userAvatar"), save.get("xr_userAvatar").contains("/upload/"));
    }

    @Test
    public void registerShowsServerMessageForWrongCodeAndSendsNothingForBadFields() {
        RegisterActivity reg = Robolectric.setupActivity(RegisterActivity.class);
        // A seven-digit number is rejected on the device: the toast appears and lastCode stays
        // null, so no request reached the server.
        type(reg, R.id.et_register_phone, "1380000");
        click(reg, R.id.tv_register_code_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(CloudServer.lastCode("1380000"));

        // Missing fields are checked in order: with the phone set, an empty code is reported
        // first; once a code is typed, the empty password is reported.
        type(reg, R.id.et_register_phone, PHONE);
        click(reg, R.id.tv_register_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_register_code, "123456");
        click(reg, R.id.tv_register_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        click(reg, R.id.tv_register_code_btn);
        waitForToast("验证码已发送");
        // The leading "x" makes the code surely differ from the real one, so the server rejects
        // it; no screen opens and the phone is not saved.
        type(reg, R.id.et_register_code, "x" + CloudServer.lastCode(PHONE));
        type(reg, R.id.et_register_psw, PASSWORD);
        click(reg, R.id.tv_register_btn);
        waitForToast("验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertTrue(save.get("xr_userPhone").isEmpty());
    }

    @Test
    public void registerSuccessLogsInWithStoredAccountOrFallsBackToLogin() throws Exception {
        registerUser(PHONE, PASSWORD);
        // Registered on the server and also stored locally, since the success screen signs in with
        // the stored phone and password.
        save.put("xr_userPhone", PHONE);
        save.put("password", PASSWORD);
        RegisterSuccessActivity done = Robolectric.setupActivity(RegisterSuccessActivity.class);
        click(done, R.id.tv_experience);
        assertOpens(MainActivity.class, nextStarted(done));
        // A non-empty token shows the automatic sign-in succeeded and its token was kept.
        assertFalse(save.get("token").isEmpty());

        // With a wrong stored password the automatic sign-in fails, so the screen falls back to
        // LoginActivity and shows a failure toast.
        save.put("password", "wrong");
        RegisterSuccessActivity failed = Robolectric.setupActivity(RegisterSuccessActivity.class);
        click(failed, R.id.tv_experience);
        assertOpens(LoginActivity.class, nextStarted(failed));
        assertEquals("自动登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** Step 1 as a user goes through it: from the login screen, code asked for and checked. */
    private Intent checkedResetCode(ActivityController<GetBackPWActivity> controller) {
        GetBackPWActivity pw = controller.get();
        type(pw, R.id.et_gb_psw_phone_number, PHONE);
        click(pw, R.id.tv_identity_code_btn);
        waitForToast("验证码已发送");
        type(pw, R.id.et_gb_identity_code, CloudServer.lastCode(PHONE));
        click(pw, R.id.tv_next_btn);
        // A one-element array lets the lambda store the Intent it found, since a lambda cannot
        // assign a local variable; the application's queue is polled because the next screen
        // starts only after the code check replies.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Step one closes itself once step two starts.
        assertTrue(pw.isFinishing());
        return next[0];
    }

    @Test
    public void forgotPasswordSendsCodeCountsDownAndChecksIt() throws Exception {
        registerUser(PHONE, PASSWORD);
        ActivityController<GetBackPWActivity> controller =
                Robolectric.buildActivity(GetBackPWActivity.class, opened(R.id.tv_login_forget)).setup();
        GetBackPWActivity pw = controller.get();
        TextView codeBtn = pw.findViewById(R.id.tv_identity_code_btn);
        // Next stays disabled while the code field is empty; typing a code below enables it.
        assertFalse(pw.findViewById(R.id.tv_next_btn).isEnabled());

        // An unregistered number gets the server's not-registered message instead of a code.
        type(pw, R.id.et_gb_psw_phone_number, "13900000000");
        click(pw, R.id.tv_identity_code_btn);
        waitForToast("该手机号未注册");
        type(pw, R.id.et_gb_psw_phone_number, PHONE);
        click(pw, R.id.tv_identity_code_btn);
        waitForToast("验证码已发送");
        // A sent code starts a 60 s countdown: idling the main looper 1 s moves the label to 59,
        // and 60 s more ends it, restoring the label and clickability.
        assertEquals("60s后重新获取", codeBtn.getText().toString());
        assertFalse(codeBtn.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", codeBtn.getText().toString());
        assertFalse(codeBtn.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isClickable());

        click(pw, R.id.tv_identity_code_btn);
        waitFor(() -> !codeBtn.isClickable());
        // Stopping the screen mid-countdown must give the button back at once; restart and resume
        // then bring back the same instance for the rest of the test.
        controller.pause().stop();
        assertTrue("leaving during the countdown gives the button back", codeBtn.isClickable());
        controller.restart().resume();

        type(pw, R.id.et_gb_identity_code, "x" + CloudServer.lastCode(PHONE));
        assertTrue(pw.findViewById(R.id.tv_next_btn).isEnabled());
        // A wrong code shows the server's message and leaves the screen open.
        click(pw, R.id.tv_next_btn);
        waitForToast("验证码错误");
        assertFalse(pw.isFinishing());

        // Runs the valid path on the same controller; step two must get the phone as its "phone"
        // extra.
        Intent next = checkedResetCode(controller);
        assertOpens(GetBackPSWActivity.class, next);
        assertEquals(PHONE, next.getStringExtra("phone"));
    }

    @Test
    public void aSecondCodeRequestBeforeTheFirstReplyRestartsTheOneCountdown() throws Exception {
        registerUser(PHONE, PASSWORD);
        GetBackPWActivity pw = Robolectric.setupActivity(GetBackPWActivity.class);
        TextView codeBtn = pw.findViewById(R.id.tv_identity_code_btn);
        type(pw, R.id.et_gb_psw_phone_number, PHONE);
        // Two taps before the first reply: both toasts must appear, then 61 s, just past one 60 s
        // countdown, must leave the button restored.
        click(pw, R.id.tv_identity_code_btn);
        click(pw, R.id.tv_identity_code_btn);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isClickable());
    }

    /**
     * Fills the sign-in form with PHONE and the given password, taps sign-in and returns the
     * activity so the caller can see what it started.
     */
    private static LoginActivity typeLogin(String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_psw, password);
        click(login, R.id.tv_login_btn);
        return login;
    }

    @Test
    public void newPasswordMustBeTypedTwiceAlikeAndReplacesTheOldOne() throws Exception {
        registerUser(PHONE, PASSWORD);
        // Stored first so the test can show the reset clears it.
        save.put("password", PASSWORD);
        // Step two is built from the Intent step one produced, so it carries the verified phone.
        Intent step2 = checkedResetCode(Robolectric.buildActivity(GetBackPWActivity.class).setup());
        GetBackPSWActivity psw = Robolectric.buildActivity(GetBackPSWActivity.class, step2).setup().get();
        EditText first = psw.findViewById(R.id.et_gb_psw_psw);
        // The show control switches the first field to visible-password input.
        click(psw, R.id.iv_gb_psw_show_control);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, first.getInputType());

        type(psw, R.id.et_gb_psw_psw, "newpass1");
        type(psw, R.id.et_gb_confirm_psw, "newpass2");
        click(psw, R.id.tv_complete_btn);
        // Two different entries are rejected on the device with a toast, before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.et_gb_confirm_psw, "newpass1");
        click(psw, R.id.tv_complete_btn);
        waitFor(psw::isFinishing);
        // After a successful reset the stored password is emptied, not replaced with the new one.
        assertEquals("", save.get("password"));

        // The server now rejects the old password and accepts the new one, which opens
        // MainActivity.
        typeLogin(PASSWORD);
        waitForToast("密码错误");
        assertOpens(MainActivity.class, nextStarted(typeLogin("newpass1")));
    }
}
