// Stand-in for the framework SDK's KrollModulePrototype: the base prototype of module objects.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

public class KrollModulePrototype extends Proxy
{
	private static KrollModulePrototype krollModulePrototype;

	public static KrollModulePrototype getProxyPrototype()
	{
		if (krollModulePrototype == null) {
			krollModulePrototype = initBasePrototype(new KrollModulePrototype(), 0);
		}
		return krollModulePrototype;
	}

	public static void dispose()
	{
		krollModulePrototype = null;
	}

	@Override
	public String getClassName()
	{
		return "KrollModule";
	}
}
