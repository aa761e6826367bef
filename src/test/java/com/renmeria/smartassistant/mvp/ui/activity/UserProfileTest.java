/*
 * Robolectric tests for the Me tab, the profile screen, the update download and the edit screens
 * they open, all run against CloudServer. setUp resets the server, registers a user and logs in
 * through LoginActivity, so every test starts signed in with that user's values in ETSave. The
 * helpers check that an intent targets the expected class before building it, read text and avatar
 * bitmap widths, open MainActivity on the user tab, and press dialog buttons. Several tests change
 * a value, cycle MainActivity through stop and resume so it rereads the value, and then start
 * StartActivity to check that the stored credentials still lead to MainActivity.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.ui.fragment.UserFragment;
import com.renmeria.smartassistant.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab, the profile screen, the update download and the screens they open, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    private Application app;
    /**
     * Tests read stored keys such as "password" and "xr_userPhone" from this after an edit, to
     * show the change was persisted and not only displayed.
     */
    private ETSave save;

    @Before
    public void setUp() throws Exception {
        // Must come first: registerUser and the login below act on the server this call resets, so
        // no user or version setting carries over from an earlier test.
        freshServer();
        app = RuntimeEnvironment.getApplication();
        save = ETSave.getInstance(app);
        registerUser(PHONE, PASSWORD);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_psw, PASSWORD);
        click(login, R.id.tv_login_btn);
        // The login has to have started its next screen before any test runs, so each test may
        // assume a signed-in session.
        nextStarted(login);
    }

    /**
     * Checking the component first makes a wrong navigation fail here, with both class names in
     * the message, instead of at a later cast. setup() then takes the activity through create,
     * start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unwraps the RoundedDrawable down to its source bitmap, so a test can compare pixel width
     * with the 7×7 picture it wrote. The cast fails while another drawable is shown, which is why
     * callers first wait for a RoundedDrawable.
     */
    private static int avatarWidth(Activity activity, int id) {
        return ((RoundedDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getSourceBitmap().getWidth();
    }

    /**
     * The controller is returned rather than the activity so a test can later drive the stop and
     * restart cycle.
     */
    private ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.tv_tab_user);
        return main;
    }

    /**
     * which is a DialogInterface BUTTON_* constant; idling the main looper afterwards runs the
     * work the click posts, such as starting a service, before the caller asserts.
     */
    private static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsProfileMaskedPhoneAndNewVersionBadge() {
        // A server version of 2 makes the new-version badge appear, and the download URL is
        // expected to be copied into NetGlobal.DOWN_URL.
        CloudServer.setVersion(2, "http://app.example/download/new.apk");
        MainActivity main = meTab().get();
        // The title views belong to the UserFragment's own view, so they are looked up there
        // rather than through the activity. get() throws if no UserFragment is attached.
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserFragment).findFirst().get().getView();
        assertEquals("我的", ((TextView) me.findViewById(R.id.title_middle_tv)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.title_left_ll).getVisibility());
        assertEquals(PHONE, text(main, R.id.name_tv));
        assertEquals("138****1234", text(main, R.id.name_phone));
        assertEquals("138****1234", text(main, R.id.phone_tv));
        // The badge is shown only after the version check answers, so it is polled rather than
        // asserted at once.
        waitFor(() -> main.findViewById(R.id.new_version_iv).getVisibility() == View.VISIBLE);
        assertEquals("http://app.example/download/new.apk", NetGlobal.DOWN_URL);
    }

    @Test
    public void profileScreenShowsVersionAndUserAndOpensEachEntry() {
        // No version is set here, so the update row further down is expected to give the
        // no-new-version toast and leave the badge GONE.
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity my = controller.get();
        assertEquals("1.0", text(my, R.id.version_tv));
        assertEquals(PHONE, text(my, R.id.name_tv));
        assertEquals(PHONE, text(my, R.id.phone_tv));
        // Pairs of clicked view id and expected activity. Each getNextStartedActivity call removes
        // one intent, so each pass sees only the intent its own click started.
        Object[][] entries = {{R.id.modify_user, EditUserActivity.class}, {R.id.device_rl, RoomActivity.class},
                {R.id.rl_modify_pw, ModifyPwActivity.class}, {R.id.rl_modify_phone, ModifyPhoneActivity.class},
                {R.id.rl_problem_my, ProblemActivity.class}};
        for (Object[] entry : entries) {
            click(my, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }
        click(my, R.id.rl_updata_version);
        waitForToast("暂无新版本");
        assertEquals(View.GONE, my.findViewById(R.id.new_version_iv).getVisibility());
        click(my, R.id.iv_back);
        assertTrue(my.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // These 13 bytes fit in one read of the 64-byte buffer below; Arrays.copyOf trims the
        // buffer to the count actually read.
        byte[] apk = "new apk bytes".getBytes(StandardCharsets.UTF_8);
        CloudServer.setDownload(apk);
        CloudServer.setVersion(3, "http://app.example/download/app-3.apk");
        MyActivity my = Robolectric.setupActivity(MyActivity.class);
        waitFor(() -> my.findViewById(R.id.new_version_iv).getVisibility() == View.VISIBLE);
        click(my, R.id.rl_updata_version);
        // On this dialog the negative button starts the download; the service intent must carry
        // the URL given to setVersion.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent service = shadowOf(my).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://app.example/download/app-3.apk", service.getStringExtra("download_url"));

        // Robolectric does not run a started service on its own, so the captured intent is fed to
        // a service built here (flags 0, startId 1).
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // A one-element array lets the lambda keep the intent it found.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Reading through the content resolver shows that the installer's URI points at a file
        // holding exactly the bytes setDownload served.
        try (InputStream in = app.getContentResolver().openInputStream(install[0].getData())) {
            byte[] read = new byte[64];
            assertArrayEquals(apk, Arrays.copyOf(read, in.read(read)));
        }
    }

    @Test
    public void failedDownloadOffersRetryOnTheMeTabAndAboutReportsNoNewVersion() {
        MainActivity main = meTab().get();
        // On the Me tab, the update row opens AboutActivity rather than checking for a version
        // itself.
        click(main, R.id.rl_updata_version);
        AboutActivity about = open(AboutActivity.class, nextStarted(main));
        assertEquals("1.0", text(about, R.id.tv_about_version));
        click(about, R.id.rl_about_update);
        waitForToast("暂无新版本");

        // No setDownload call serves this URL in this test, so the service is expected to fail and
        // show its failure dialog.
        Intent intent = new Intent(app, UpdateService.class).putExtra("download_url", "http://app.example/none/app.bin");
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals("抱歉，下载失败了", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The negative button on the failure dialog retries, so UpdateService is started again,
        // this time from MainActivity.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(UpdateService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void editedNameAndAvatarShowOnTheMeTabAndEmptyNameIsRefused() throws Exception {
        ActivityController<MainActivity> controller = meTab();
        MainActivity main = controller.get();
        click(main, R.id.modify_user);
        EditUserActivity edit = open(EditUserActivity.class, nextStarted(main));
        assertEquals(PHONE, text(edit, R.id.et_edit_name));
        File picture = File.createTempFile("avatar", ".png");
        // The 7-pixel width is what later identifies this picture, on the edit screen and again on
        // the Me tab.
        ImageIO.write(new BufferedImage(7, 7, BufferedImage.TYPE_INT_RGB), "png", picture);
        click(edit, R.id.iv_edit_avatar);
        // Answers the picker request that the avatar click started, with RESULT_OK and the temp
        // file's URI, as a gallery would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // A name of one space is refused with a toast, so a blank name counts as empty.
        type(edit, R.id.et_edit_name, " ");
        click(edit, R.id.tv_edit_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ((ImageView) edit.findViewById(R.id.iv_edit_avatar)).getDrawable() instanceof RoundedDrawable
                && avatarWidth(edit, R.id.iv_edit_avatar) == 7);
        type(edit, R.id.et_edit_name, "小明");
        click(edit, R.id.tv_edit_save);
        waitFor(edit::isFinishing);
        // The Me tab was stopped while EditUserActivity was on top; cycling it shows the name and
        // avatar saved meanwhile.
        controller.pause().stop().restart().start().resume();
        assertEquals("小明", text(main, R.id.name_tv));
        waitFor(() -> avatarWidth(main, R.id.avatar_riv) == 7);
    }

    @Test
    public void changedPasswordLogsInNextTimeAndWrongCodeIsRefused() {
        MainActivity main = meTab().get();
        click(main, R.id.rl_modify_phone);
        SettingActivity setting = open(SettingActivity.class, nextStarted(main));
        assertEquals("138****1234", text(setting, R.id.tv_setting_phone));
        // The password row on the settings screen must open ModifyPwActivity as well.
        click(setting, R.id.rl_setting_pw);
        assertEquals(ModifyPwActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        click(main, R.id.rl_modify_pw);
        ModifyPwActivity pw = open(ModifyPwActivity.class, nextStarted(main));
        click(pw, R.id.tv_pw_get_code);
        waitForToast("验证码已发送");
        // Prefixing "x" to the last code sent to PHONE makes a code that is certainly wrong, so
        // submitting it gives the wrong-code toast.
        type(pw, R.id.et_pw_code, "x" + CloudServer.lastCode(PHONE));
        type(pw, R.id.et_pw_new, "newSecret");
        click(pw, R.id.tv_pw_submit);
        waitForToast("验证码错误");
        type(pw, R.id.et_pw_code, CloudServer.lastCode(PHONE));
        click(pw, R.id.tv_pw_submit);
        waitFor(pw::isFinishing);
        assertEquals("newSecret", save.get("password"));

        // StartActivity going straight to MainActivity shows that the stored new password still
        // signs in.
        Activity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }

    @Test
    public void changedPhoneIsTheLoginNameAndTakenPhoneIsRefused() throws Exception {
        // Registering this number first makes it taken, so choosing it later draws the
        // already-registered toast from the server.
        registerUser("13900005678", PASSWORD);
        ActivityController<MainActivity> controller = meTab();
        click(controller.get(), R.id.rl_modify_phone);
        SettingActivity setting = open(SettingActivity.class, nextStarted(controller.get()));
        click(setting, R.id.rl_setting_phone);
        ModifyPhoneActivity phone = open(ModifyPhoneActivity.class, nextStarted(setting));
        type(phone, R.id.et_new_phone, "10086");
        click(phone, R.id.tv_phone_submit);
        // "10086" is refused on the device, and the toast is read at once; the taken number needs
        // the server, so its toast is waited for.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_new_phone, "13900005678");
        click(phone, R.id.tv_phone_submit);
        waitForToast("该手机号已注册");
        type(phone, R.id.et_new_phone, "13700009999");
        click(phone, R.id.tv_phone_submit);
        waitFor(phone::isFinishing);
        assertEquals("13700009999", save.get("xr_userPhone"));
        controller.pause().stop().restart().start().resume();
        // The mask keeps the first three and last four digits: 13700009999 is shown as
        // 137****9999.
        assertEquals("137****9999", text(controller.get(), R.id.phone_tv));

        Activity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
