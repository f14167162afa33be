/*
 * Titanium module class whose loading also loads the native iconv library; at app creation it only
 * writes a debug log, and it reports its module id string.
 */
package com.pridatra.mobile.android.barcode;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

public class AcktiemobileandroidbarcodeModule extends KrollModule {
    // Standard Debugging variables
    private static final String LCAT = "AcktiemobileandroidbarcodeModule";
    private static final boolean DBG = TiConfig.LOGD;
    private static final String moduleId = "com.pridatra.mobile.android.barcode";

    public AcktiemobileandroidbarcodeModule() {
        super();
    }

    static {
        // Runs once when the class is initialized, so the library is loaded before any instance
        // exists; a failed load makes class initialization fail.
        System.loadLibrary("iconv");
    }

    // Called when the application is created
    public static void onAppCreate(TiApplication app) {
        Log.d(LCAT, "inside onAppCreate");
    }

    public static String getModuleid() {
        return moduleId;
    }
}
