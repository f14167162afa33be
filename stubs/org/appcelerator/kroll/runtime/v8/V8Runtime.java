// Stand-in for the framework SDK's V8Runtime: loads each external module's native library and runs
// its bootstrap, in the order added. V8 is not on the JVM, so scripts run in Rhino.
package org.appcelerator.kroll.runtime.v8;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";
	private final Map<String, Class<? extends KrollExternalModule>> externalModules = new LinkedHashMap<String, Class<? extends KrollExternalModule>>();

	public void addExternalModule(String libName, Class<? extends KrollExternalModule> moduleClass)
	{
		externalModules.put(libName, moduleClass);
	}

	@Override
	protected void initRuntime()
	{
		for (Map.Entry<String, Class<? extends KrollExternalModule>> module : externalModules.entrySet()) {
			System.loadLibrary(module.getKey());
			try {
				module.getValue().getDeclaredConstructor().newInstance().bootstrap();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			Log.d(TAG, "bootstrapped " + module.getKey());
		}
	}

	@Override
	public Object runScript(String source, String sourceName)
	{
		return RhinoRuntime.evaluate(source, sourceName);
	}

	@Override
	public void dispose()
	{
		RhinoRuntime.dispose();
	}
}
