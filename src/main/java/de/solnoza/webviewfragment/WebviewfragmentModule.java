/*
 * Native class of the webviewfragment module; its only behaviour is a debug log line when the
 * application is created.
 */
package de.solnoza.webviewfragment;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class WebviewfragmentModule extends KrollModule {
    private static final String LCAT = "WebviewfragmentModule";

    // Called when the application is created
    public static void onAppCreate(TiApplication app) {
        Log.d(LCAT, "inside onAppCreate");
    }
}
