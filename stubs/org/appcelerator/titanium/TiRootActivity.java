// Stand-in for the framework SDK's TiRootActivity: the launcher activity runs app.js in the app's
// runtime, and disposes the runtime when it is destroyed.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	private static final String TAG = "TiRootActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.getInstance().verifyCustomModules(this);
		String source = KrollAssetHelper.readAsset("app.js");
		KrollRuntime.getInstance().runScript(source, "app://app.js");
		Log.d(TAG, "ran app.js, " + source.length() + " characters");
	}

	@Override
	protected void onDestroy()
	{
		KrollRuntime.getInstance().dispose();
		super.onDestroy();
	}
}
