// Stand-in for the framework SDK's TiViewProxyPrototype: the base prototype of views, which holds
// addEventListener(name, function) for the view's native proxy.
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class TiViewProxyPrototype extends Proxy
{
	private static final String CLASS_TAG = "TiViewProxy";
	private static final int Id_addEventListener = 1;
	private static TiViewProxyPrototype tiViewProxyPrototype;

	public static TiViewProxyPrototype getProxyPrototype()
	{
		if (tiViewProxyPrototype == null) {
			tiViewProxyPrototype = initBasePrototype(new TiViewProxyPrototype(), Id_addEventListener);
		}
		return tiViewProxyPrototype;
	}

	public static void dispose()
	{
		tiViewProxyPrototype = null;
	}

	@Override
	protected int findPrototypeId(String s)
	{
		return "addEventListener".equals(s) ? Id_addEventListener : 0;
	}

	@Override
	protected void initPrototypeId(int id)
	{
		initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		((KrollProxy) ((Proxy) thisObj).getProxy()).addEventListener((String) args[0], (Function) args[1]);
		return Undefined.instance;
	}

	@Override
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
