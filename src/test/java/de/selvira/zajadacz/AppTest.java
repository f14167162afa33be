/*
 * Robolectric tests of the built app. Most tests start the manifest's launcher activity, which
 * bootstraps the external modules and runs app.js, then run scripts in the shared runtime and
 * inspect the Java objects behind them. The barcode view's private camera is reached by reflection
 * so that Robolectric's ShadowCamera can feed it NV21 frames built here, some blank and some
 * holding a QR code. Destroying the activity disposes the runtime and its cached prototypes, so
 * the @After hook leaves the next test a fresh start.
 */
package de.selvira.zajadacz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridatra.mobile.android.barcode.AcktiemobileandroidbarcodeModulePrototype;
import com.pridatra.mobile.android.barcode.BarcodeViewProxy;
import com.pridatra.mobile.android.barcode.BarcodeViewProxyPrototype;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * require returns one module object per id, so this expression gives the same object each time
     * it is run.
     */
    private static final String BARCODE = "require('com.pridatra.mobile.android.barcode')";
    private ActivityController<? extends Activity> controller;

    /** Starts the launcher activity that the manifest names, as Android does. */
    private void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, so the test follows whatever activity the
        // manifest declares as launcher.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, intent).setup();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static String run(String script) {
        return String.valueOf(KrollRuntime.getInstance().runScript(script, "test.js"));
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
        // The order is the one in which the external modules were added to the runtime, since it
        // bootstraps them from an insertion-ordered map.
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
        // App.js differs from app.js only in case, so the lookup is case-sensitive; paths that are
        // not listed give null rather than throwing.
        assertNull(KrollAssetHelper.readAsset("App.js"));
        assertNull(KrollAssetHelper.readAsset("unlisted.js"));
    }

    @Test
    public void barcodeModuleFromScript() throws Exception {
        start();
        // Expected: require gives one object twice, the BarcodeView constructor is the same on
        // each read, a view from the factory method is an instance of it, and script can overwrite
        // the property, reading back 5.
        assertEquals("true,true,true,5", run("var barcode = " + BARCODE + ";"
                + "var view = barcode.createBarcodeView({}), made = new barcode.BarcodeView({});"
                + "var out = [barcode === " + BARCODE + ", barcode.BarcodeView === barcode.BarcodeView,"
                + " view instanceof barcode.BarcodeView];"
                + "barcode.BarcodeView = 5; out.push(barcode.BarcodeView); out.join()"));
        assertTrue(nativeProxy("view") instanceof BarcodeViewProxy);
        assertTrue(nativeProxy("made") instanceof BarcodeViewProxy);
    }

    /** The native proxy of the script object that the global variable holds. */
    private static Object nativeProxy(String variable) {
        // Evaluating a bare variable name yields the script object it holds; as the stub's Proxy,
        // that object exposes its native side through getProxy.
        return ((Proxy) KrollRuntime.getInstance().runScript(variable, "test.js")).getProxy();
    }

    /** The camera of the script's view, Robolectric's shadow standing in for the device. */
    private static Camera camera() throws Exception {
        // Read by reflection because the field is private; it stays null until scanBarcode or
        // toggleLight opens the camera.
        Field camera = BarcodeViewProxy.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(nativeProxy("view"));
    }

    /** An NV21 preview frame at the camera's preview size: white, or a QR code of the text. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a width-by-height luminance plane plus half as many chroma bytes: a 4 by 2
        // preview needs 8 + 4 = 12 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code is rendered at the preview size, so its matrix maps pixel for pixel onto
            // the luminance plane, and a set module becomes black 0.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    /** Scans with a new view: a blank frame, then the code twice, as the preview delivers them. */
    private static ShadowCamera scan() throws Exception {
        run("var view = " + BARCODE + ".createBarcodeView({}), results = [];"
                + "view.addEventListener('success', function (e) { results.push(e.result); });"
                + "view.scanBarcode();");
        Camera device = camera();
        ShadowCamera camera = shadowOf(device);
        assertTrue(camera.isPreviewing());
        // A blank frame decodes to nothing and fires no event, so the results stay empty.
        camera.invokePreviewCallback(frame(device, null));
        assertEquals("", run("results.join()"));
        byte[] code = frame(device, "4006381333931");
        camera.invokePreviewCallback(code);
        // The second delivery finds no callback, because the first hit removed it, so only one
        // result is recorded.
        camera.invokePreviewCallback(code);
        assertEquals("4006381333931", run("results.join()"));
        return camera;
    }

    @Test
    public void barcodeViewScansLightsAndStops() throws Exception {
        start();
        ShadowCamera shadow = scan();
        // Scanning again reuses the open camera and re-registers the callback, so the new code is
        // appended to the same results.
        run("view.scanBarcode()");
        shadow.invokePreviewCallback(frame(camera(), "again"));
        assertEquals("4006381333931,again", run("results.join()"));

        Camera camera = camera();
        run("view.toggleLight()");
        // The first toggle turns a mode other than torch into torch; the second turns torch back
        // to off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        run("view.toggleLight()");
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        run("view.stop()");
        assertFalse(shadow.isPreviewing());
        assertTrue(shadow.isReleased());
    }

    @Test
    public void viewMethodsOnOtherObjectsFail() throws Exception {
        start();
        // Calling stop on a plain object throws, a misspelt method name is simply undefined, and
        // stop before any scan returns quietly because no camera is open.
        assertEquals("caught,undefined,stopped", run("var barcode = " + BARCODE + ", out = [];"
                + "try { barcode.BarcodeView.prototype.stop.call({}); out.push('ran'); } catch (e) { out.push('caught'); }"
                + "var view = barcode.createBarcodeView({}); out.push(typeof view.scanBarcodd);"
                + "view.stop(); out.push('stopped'); out.join()"));
    }

    @Test
    public void destroyDisposesRuntimeAndRelaunchWorks() throws Exception {
        start();
        scan();
        BarcodeViewProxyPrototype prototype = BarcodeViewProxyPrototype.getProxyPrototype();
        controller.destroy();
        // Destroying the activity disposes the runtime, which calls each used prototype class's
        // dispose() and so clears these shared prototypes.
        assertNull(BarcodeViewProxyPrototype.getProxyPrototype());
        assertNull(AcktiemobileandroidbarcodeModulePrototype.getProxyPrototype());

        start();
        scan();
        assertNotSame(prototype, BarcodeViewProxyPrototype.getProxyPrototype());
    }
}
