// Stand-in for the framework SDK's Rhino Proxy: the script object that a generated prototype class
// describes, joined to its native proxy. Rhino's instance id calls are handed to the forms with the
// start object that the generated classes write.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule;
	private KrollProxySupport proxy;
	// Plain properties defined under an instance id's name; they shadow the id.
	private final Map<String, Object> plainProperties = new HashMap<String, Object>();

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	protected Scriptable getRhinoObject()
	{
		return this;
	}

	/** Makes the native proxy of a new script object; base prototypes have none. */
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return null;
	}

	protected int getMaxPrototypeId()
	{
		return 0;
	}

	/** A new script object of this class, chained to the shared prototype, with its native proxy. */
	protected Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		Proxy object;
		try {
			object = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
		object.setParentScope(scope);
		object.proxy = object.createProxy(null, args);
		return object;
	}

	/** Readies a base prototype in the global scope; its class's dispose() drops it with the runtime. */
	protected static <T extends Proxy> T initBasePrototype(T base, int maxPrototypeId)
	{
		Scriptable scope = RhinoRuntime.getGlobalScope();
		base.setParentScope(scope);
		base.setPrototype(getObjectPrototype(scope));
		if (maxPrototypeId > 0) {
			base.activatePrototypeMap(maxPrototypeId);
		}
		KrollGeneratedBindings.registerUsedPrototypeClass(base.getClass());
		return base;
	}

	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}

	@Override
	public Object get(String name, Scriptable start)
	{
		return plainProperties.containsKey(name) ? plainProperties.get(name) : super.get(name, start);
	}

	@Override
	public void defineProperty(String name, Object value, int attributes)
	{
		if (findInstanceIdInfo(name) == 0) {
			super.defineProperty(name, value, attributes);
		} else {
			plainProperties.put(name, value);
		}
	}
}
