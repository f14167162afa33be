package de.selvira.zajadacz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<? extends Activity> controller;

    /** Starts the launcher activity that the manifest names, as Android does. */
    private void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, intent).setup();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launch() throws Exception {
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZajadaczEviApplication);
        assertTrue(controller.get() instanceof ZajadaczEviActivity);
        assertEquals(Arrays.asList("bootstrapped ti.map", "bootstrapped com.pridatra.mobile.android.barcode",
                "bootstrapped de.solnoza.webviewfragment"), logs("V8Runtime"));
        assertEquals("map", KrollModule.getCustomModuleInfo("ti.map").getName());
        assertEquals("acktiemobileandroidbarcode",
                KrollModule.getCustomModuleInfo("com.pridatra.mobile.android.barcode").getName());
        assertEquals("webviewfragment", KrollModule.getCustomModuleInfo("de.solnoza.webviewfragment").getName());
        assertEquals(Arrays.asList("ran app.js, 528 characters"), logs("TiRootActivity"));
    }

    @Test
    public void assetsGiveListedRangesOnly() {
        assertEquals(2384, KrollAssetHelper.readAsset("alloy/CFG.js").length());
        assertEquals(1040, KrollAssetHelper.readAsset("_app_props_.json").length());
        assertNull(KrollAssetHelper.readAsset("App.js"));
        assertNull(KrollAssetHelper.readAsset("unlisted.js"));
    }
}
