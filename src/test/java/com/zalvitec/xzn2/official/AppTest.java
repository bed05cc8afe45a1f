/*
 * Robolectric tests that drive the app the way Unity and the channel SDK would, and check what
 * reaches each side. UnityAndroidDeal makes Unity's calls into Java, and the notifiers kept by
 * Platform deliver the SDK's answers. Each check reads the latest message logged under tag Unity
 * (messages to the game), ChannelSDK (reports to the SDK) or unity (the app's own log), or it
 * reads the latest toast. Each test starts its own MainActivity, and onCreate points the static
 * instance at it.
 */
package com.zalvitec.xzn2.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.yinyuewangluovivo.Platform;
import com.yinyuewangluovivo.entity.UserInfo;
import com.yinyuewangluovivo.notifier.LoginNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Takes no activity. Its calls act on the MainActivity that the current test started.
     */
    private final UnityAndroidDeal unity = new UnityAndroidDeal();

    /**
     * Gives the newest message logged under a tag, or null if nothing has been logged under it
     * yet.
     */
    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    static MainActivity startMain() {
        // setup() runs create, start and resume, so the SDK init started in onCreate has already
        // answered when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsFromSplashAndAnswersVersionCheck() {
        // Echoes every log line to stdout so the run shows the messages to Unity.
        ShadowLog.stream = System.out;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the activity from the splash screen's own intent, so it starts exactly as the
        // splash asked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.isSDKInit);
        main.ToAndroidCheckVersion();
        assertEquals("game_main.ToAndroidCheckVersionResult success", lastLog("Unity"));
    }

    @Test
    public void versionCheckWaitsForSdkInit() {
        MainActivity main = startMain();
        // Clears the init state so that the request below has to be held.
        main.isSDKInit = false;
        main.ToAndroidCheckVersion();
        assertTrue(main.isToAndroidCV);
        // Nothing is sent to the game while the request is held.
        assertNull(lastLog("Unity"));
        // Running init again fires the init notifier, which answers the held request and clears
        // the flag.
        main.initquick();
        assertEquals("game_main.ToAndroidCheckVersionResult success", lastLog("Unity"));
        assertFalse(main.isToAndroidCV);

        main.isSDKInit = false;
        main.ToAndroidCheckVersion();
        // The failure notifier answers a held request in the same way, with "failed".
        Platform.getInstance().getInitNotifier().onFailed("no network", "");
        assertEquals("game_main.ToAndroidCheckVersionResult failed", lastLog("Unity"));
    }

    @Test
    public void loginAnswersUnity() {
        MainActivity main = startMain();
        unity.itoLoginSDK();
        // The login result is split on spaces: index 0 is target and method, index 1 the status,
        // index 3 the app id. Indexes 2 and 5 both carry the uid, as u2 shows in the
        // switch-account message below.
        String[] result = lastLog("Unity").split(" ");
        assertEquals("ui/login_gui.SDKLoginResult", result[0]);
        assertEquals("success", result[1]);
        assertEquals(main.mAppid, result[3]);
        assertEquals(result[2], result[5]);

        LoginNotifier sdk = Platform.getInstance().getLoginNotifier();
        // A cancel answers Unity with "failed 1" and shows the login_cancel string.
        sdk.onCancel();
        assertEquals("ui/login_gui.SDKLoginResult failed 1", lastLog("Unity"));
        assertEquals(main.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());

        // Clearing isSDKInit first shows that the login failure path sets it again.
        main.isSDKInit = false;
        sdk.onFailed("denied", "");
        assertEquals("ui/login_gui.SDKLoginResult failed 1", lastLog("Unity"));
        assertEquals(main.getString(R.string.loginfailed), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isSDKInit);
    }

    @Test
    public void logoutAndSwitchAccount() {
        MainActivity main = startMain();
        // With "no", logout sets iswufan and tells the game to switch account. With "yes", it
        // sends "yes" to the login UI instead.
        unity.ilogout(0, "", "", "no");
        assertTrue(main.iswufan);
        assertEquals("game_main.re_char_ge_android_switchAccount ", lastLog("Unity"));
        unity.ilogout(0, "", "", "yes");
        assertEquals("ui/login_gui.SDKLoginResult yes", lastLog("Unity"));
        // A switch-account success sends game_logout with the uid, app id, 0, uid again, token, 18
        // and 0.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "other", "t2", "20"));
        assertEquals("game_main.game_logout success u2 " + main.mAppid + " 0 u2 t2 18 0", lastLog("Unity"));

        // this channel logs out in the game alone, and its next login logs out of the SDK instead
        main.mChannelid = "16233ecf6ef023d3";
        // Reset so that the check below proves this ilogout call sets the flag.
        main.iswufan = false;
        unity.ilogout(0, "", "", "no");
        assertTrue(main.iswufan);
        unity.itoLoginSDK();
        assertEquals("game_main.re_char_ge_android_switchAccount ", lastLog("Unity"));
    }

    @Test
    public void roleReportsReachSdk() {
        MainActivity main = startMain();
        // Reports role r1 named Neo on server s1 at level 5, not as a creation; the login is also
        // logged as an AppsFlyerPoint.
        unity.ionGameLogin("user", "Neo", "r1", "guild", "s1", "Server 1", 5, 0, "100");
        assertEquals("role server=s1 name=Neo id=r1 level=5 create=false", lastLog("ChannelSDK"));
        assertEquals("AppsFlyerPoint: onGameLogin", lastLog("unity"));
        // A creation renames the stored role and reports it with create=true; the server and id
        // come from the earlier login.
        unity.icreate_name(true, "Trinity");
        assertEquals("role server=s1 name=Trinity id=r1 level=5 create=true", lastLog("ChannelSDK"));
        // The level arrives as text; only the level changes in the report.
        unity.ionGameUserUpgrade("r1", "Trinity", "6", "200", "guild", "0");
        assertEquals("role server=s1 name=Trinity id=r1 level=6 create=false", lastLog("ChannelSDK"));

        // With false, no report is sent and the stored name stays Trinity.
        int reports = ShadowLog.getLogsForTag("ChannelSDK").size();
        unity.icreate_name(false, "Morpheus");
        assertEquals(reports, ShadowLog.getLogsForTag("ChannelSDK").size());
        assertEquals("Trinity", main.role_name);
    }

    @Test
    public void patchFromHotUpdateDataInstallsWithStoragePermission() {
        MainActivity main = startMain();
        // The last argument is the patch URL. Its file name, patch_85.apk, becomes the local apk
        // path in external storage.
        unity.ionXmlData(0, "x.xml", "http://127.0.0.1:1", "", "http://127.0.0.1:1/p/patch_85.apk");
        assertEquals("http://127.0.0.1:1", main.mSDKUrl);
        String path = unity.igetApkPath();
        assertEquals(new File(Environment.getExternalStorageDirectory(), "patch_85.apk").getPath(), path);

        // Without storage permission, install is refused with a toast and a permission request is
        // started.
        unity.iloadApkDeal();
        assertEquals("No IO Permission", ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        // Once permission is granted, install opens the apk as a package archive through a content
        // URI from the app's file provider.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        unity.iloadApkDeal();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content://com.zalvitec.xzn.official.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("patch_85.apk", uri.getLastPathSegment());
    }

    @Test
    public void channelFacts() {
        MainActivity main = startMain();
        // The channel facts come back space-separated; indexes 1, 2, 3 and 6 match the app id,
        // channel id, app key and gift key.
        String[] s = unity.iswitch_channel().split(" ");
        assertEquals(main.mAppid, s[1]);
        assertEquals(main.mChannelid, s[2]);
        assertEquals(main.mAppKey, s[3]);
        assertEquals(main.mGiftKey, s[6]);
        assertEquals("quicksdk", unity.iyijieOrQuick());
        assertTrue(unity.iisChannelLogin());
        assertFalse(unity.iisSurportGameCentor());
    }

    @Test
    public void termsShowsAgreementAndCloses() {
        ActivityController<TermsActivity> controller = Robolectric.buildActivity(TermsActivity.class).setup();
        TermsActivity terms = controller.get();
        // The WebView is added in code as the container's first child.
        FrameLayout container = terms.findViewById(R.id.web_view_container);
        WebView web = (WebView) container.getChildAt(0);
        assertEquals("http://cdn.game.example/gwtest/59/user_agreement.txt", shadowOf(web).getLastLoadedUrl());
        terms.findViewById(R.id.Close).performClick();
        assertTrue(terms.isFinishing());
        // Destroying the activity removes the WebView, which leaves the container empty.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void backExitsThroughSdk() {
        MainActivity main = startMain();
        // Back goes through the SDK exit, and its notifier finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // One value of each stored type (String, int, boolean, float, long), each read back with a
        // default of the same type. assertEquals on objects checks the type too, so 7 must come
        // back as an Integer.
        Object[] values = {"text", 7, true, 1.5f, 9L};
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            SPUtil.put(context, "k" + i, values[i]);
        }
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], SPUtil.get(context, "k" + i, defaults[i]));
        }
        // Exactly five entries means the store held nothing else before this test.
        assertEquals(values.length, SPUtil.getAll(context).size());
        assertTrue(SPUtil.contains(context, "k0"));
        SPUtil.remove(context, "k0");
        assertFalse(SPUtil.contains(context, "k0"));
        SPUtil.clear(context);
        assertTrue(SPUtil.getAll(context).isEmpty());
    }
}
