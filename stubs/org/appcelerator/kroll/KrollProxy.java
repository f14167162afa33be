// Stand-in for the framework SDK's KrollProxy: the native side of a script object, with the
// script functions added as event listeners.
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport
{
	private Scriptable rhinoObject;
	private final Map<String, List<Function>> listeners = new HashMap<String, List<Function>>();

	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.rhinoObject = rhinoObject;
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void addEventListener(String event, Function listener)
	{
		listeners.computeIfAbsent(event, k -> new ArrayList<Function>()).add(listener);
	}

	/** Calls each listener of the event with an object holding the data's entries. */
	public void fireEvent(String event, Map<String, Object> data)
	{
		List<Function> eventListeners = listeners.get(event);
		if (eventListeners == null) {
			return;
		}
		Context cx = Context.enter();
		try {
			Scriptable scope = RhinoRuntime.getGlobalScope();
			Scriptable e = cx.newObject(scope);
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				e.put(entry.getKey(), e, entry.getValue());
			}
			for (Function listener : new ArrayList<Function>(eventListeners)) {
				listener.call(cx, scope, rhinoObject, new Object[] { e });
			}
		} finally {
			Context.exit();
		}
	}
}
