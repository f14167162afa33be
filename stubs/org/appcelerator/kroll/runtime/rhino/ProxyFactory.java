// Stand-in for the framework SDK's ProxyFactory: constructs a script object through its binding.
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class ProxyFactory
{
	public static Object createRhinoProxy(Context cx, Scriptable scope, String name, Object[] args)
	{
		Function constructor = (Function) KrollBindings.getProxyBinding(cx, scope, name,
			KrollBindings.externalBindings.get(name));
		return constructor.construct(cx, scope, args);
	}
}
