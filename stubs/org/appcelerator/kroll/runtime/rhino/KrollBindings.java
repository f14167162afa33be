// Stand-in for the framework SDK's KrollBindings: the external modules' prototype classes by
// binding name, and for each name one constructor function, made from the class's shared prototype.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class KrollBindings
{
	static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<String, Class<? extends Proxy>>();
	private static final Map<String, IdFunctionObject> proxyBindings = new HashMap<String, IdFunctionObject>();

	public static void addExternalBinding(String name, Class<? extends Proxy> prototypeClass)
	{
		externalBindings.put(name, prototypeClass);
	}

	public static Object getProxyBinding(Context cx, Scriptable scope, String name, Class<? extends Proxy> prototypeClass)
	{
		IdFunctionObject constructor = proxyBindings.get(name);
		if (constructor == null) {
			Proxy prototype;
			try {
				// The first instance of its class becomes the class's shared prototype.
				prototype = prototypeClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			prototype.setParentScope(scope);
			prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
			constructor = (IdFunctionObject) prototype.get("constructor", prototype);
			constructor.markAsConstructor(prototype);
			proxyBindings.put(name, constructor);
		}
		return constructor;
	}

	static void dispose()
	{
		proxyBindings.clear();
	}
}
