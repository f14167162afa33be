// Stand-in for the framework SDK's TiApplication: the app's Application, holding its app info.
package org.appcelerator.titanium;

import android.app.Application;

public abstract class TiApplication extends Application
{
	private static TiApplication instance;
	protected ITiAppInfo appInfo;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	/** Runs once appInfo is set; the stand-in has nothing to set up from it. */
	protected void postAppInfo()
	{
	}

	/** Runs once the runtime has started; the stand-in has nothing more to start. */
	protected void postOnCreate()
	{
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
