// Stand-in for the framework SDK's Rhino runtime: the global scope, with the standard objects and
// require(id) for the external modules, one module object an id.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public final class RhinoRuntime
{
	private static ScriptableObject globalScope;
	private static final Map<String, Object> modules = new HashMap<String, Object>();

	public static Scriptable getGlobalScope()
	{
		if (globalScope == null) {
			Context cx = Context.enter();
			try {
				globalScope = cx.initStandardObjects();
				globalScope.defineProperty("require", new LambdaFunction(globalScope, "require", 1,
					(c, scope, thisObj, args) -> require(c, scope, Context.toString(args[0]))),
					ScriptableObject.DONTENUM);
			} finally {
				Context.exit();
			}
		}
		return globalScope;
	}

	public static Object evaluate(String source, String sourceName)
	{
		Context cx = Context.enter();
		try {
			return cx.evaluateString(getGlobalScope(), source, sourceName, 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * The module info's name gives the module's generated bindings, whose init() registers them,
	 * and the module's own binding, which makes the module object.
	 */
	private static Object require(Context cx, Scriptable scope, String id)
	{
		Object module = modules.get(id);
		if (module == null) {
			KrollModuleInfo info = KrollModule.getCustomModuleInfo(id);
			if (info == null) {
				throw ScriptRuntime.constructError("Error", "Requested module not found: " + id);
			}
			String name = info.getName();
			try {
				Class.forName(id + "." + name + "GeneratedBindings").getMethod("init").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			String binding = id + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Module";
			module = ProxyFactory.createRhinoProxy(cx, scope, binding, ScriptRuntime.emptyArgs);
			modules.put(id, module);
		}
		return module;
	}

	public static void dispose()
	{
		KrollGeneratedBindings.dispose();
		KrollBindings.dispose();
		modules.clear();
		globalScope = null;
	}
}
