/*
 * Rhino prototype that exposes the barcode module to script: it maps property names to numeric
 * ids, installs the createBarcodeView method and serves a BarcodeView property. The first instance
 * of this exact class becomes a static singleton that other instances chain to, and dispose clears
 * it. Method calls arrive in execIdCall, which hands ids owned by parent prototypes back to the
 * superclass. The BarcodeView value is looked up lazily through KrollBindings and cached on
 * whichever module prototype is found on the receiver's chain.
 */
package com.pridatra.mobile.android.barcode;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class AcktiemobileandroidbarcodeModulePrototype extends
		KrollModulePrototype {
	// Debugging
	private static final String CLASS_TAG = "AcktiemobileandroidbarcodeModule";
	private static final String TAG = "AcktiemobileandroidbarcodeModulePrototype";
	private static final boolean DBG = TiConfig.LOGD;

	public static final int MAX_PROTOTYPE_ID = 2;
	public static final int MAX_INSTANCE_ID = 1;

	// Proxy constants
	private static final int Id_constructor = 1;

	private static final int Id_createBarcodeView = 2;

	private Object API_BarcodeView = null;

	// Private Reference
	private static AcktiemobileandroidbarcodeModulePrototype acktiemobileandroidbarcodeModulePrototype;

	// Constructor
	public AcktiemobileandroidbarcodeModulePrototype() {
		// The exact-class test keeps subclasses out, so only a plain module prototype becomes the
		// singleton and is registered; later constructions leave both untouched.
		if (acktiemobileandroidbarcodeModulePrototype == null
				&& getClass()
						.equals(AcktiemobileandroidbarcodeModulePrototype.class)) {
			acktiemobileandroidbarcodeModulePrototype = this;
			KrollGeneratedBindings
					.registerUsedPrototypeClass(getClass());
		}

		this.isModule = true;
	}

	// Property getters
	public Scriptable getPrototype() {
		// The singleton chains to the generic module prototype, while every other instance chains
		// to the singleton, giving instances a two-level chain.
		if (this == acktiemobileandroidbarcodeModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		} else {
			return acktiemobileandroidbarcodeModulePrototype;
		}
	}

	public static AcktiemobileandroidbarcodeModulePrototype getProxyPrototype() {
		return acktiemobileandroidbarcodeModulePrototype;
	}

	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}

    protected KrollProxySupport createProxy(String creationUrl, Object[] args)
    {
        return KrollProxy.createProxy(AcktiemobileandroidbarcodeModule.class, getRhinoObject(), args,
            creationUrl);

    }

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		// Clearing the reference lets the next constructed prototype become the singleton and
		// register again.
		acktiemobileandroidbarcodeModulePrototype = null;
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s) {
		int id = 0;
		String candidate = null;
		// Length picks the only possible name and the equals test confirms it: "constructor" gives
		// 1, while another 11-letter string such as "constructed" drops back to 0. The identity
		// check skips equals when s is the very same string object.
		switch (s.length()) {
		case 11: // constructor
			candidate = "constructor";
			id = Id_constructor;
			break;

		case 17: // createBarcodeView
			candidate = "createBarcodeView";
			id = Id_createBarcodeView;
			break;
		}
		if (candidate != null && candidate != s && !candidate.equals(s)) {
			id = 0;
		}
		return id;
	}

	protected void initPrototypeId(int id) {
		String s;
		int arity;
		switch (id) {
		case Id_constructor:
			arity = 0;
			s = "constructor";
			break;

		case Id_createBarcodeView:
			arity = 1;
			s = "createBarcodeView";
			break;

		default:
			super.initPrototypeId(id);
			return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}

	// Proxy Method Definitions
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		// Functions tagged by ancestor prototypes share this dispatch entry, so anything without
		// this class's tag goes to the superclass.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		int id = f.methodId();

		switch (id) {
		case Id_constructor:
			return jsConstructor(scope, args);

		case Id_createBarcodeView: {

			// create and return a BarcodeView proxy
			return ProxyFactory
					.createRhinoProxy(cx,
							scope,
							"com.pridatra.mobile.android.barcode.BarcodeViewProxy",
							args);
		}

		}
		// Reached only for an id carrying this tag that is neither of the two known ids.
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// Instance Methods
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	protected int findInstanceIdInfo(String s) {

		int id = 0;
		String candidate = null;

		// Only "BarcodeView" is recognized; a match yields an id packed with the PERMANENT
		// attribute, and any other name returns 0.
		switch (s.length()) {

		case 11: // BarcodeView
			candidate = "BarcodeView";
			id = Id_BarcodeView;
			break;
		}
		if (candidate != null && candidate != s && !candidate.equals(s)) {
			id = 0;
		}

		if (id != 0) {
			// PERMANENT: the BarcodeView property cannot be deleted from script.
			id = instanceIdInfo(PERMANENT, id);
		}
		return id;
	}

	private static final int Id_BarcodeView = 1;

	protected String getInstanceIdName(int id) {
		switch (id) {

		case Id_BarcodeView:
			return "BarcodeView";
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {

		// starts at prototype not instance, do not assume reference will be the
		// correct type
		AcktiemobileandroidbarcodeModulePrototype instance = this;

		// The receiver may be an object whose prototype chain reaches a module prototype; the
		// first one found owns the cache, and this prototype is used when none is found.
		while (start != null
				&& !(start instanceof AcktiemobileandroidbarcodeModulePrototype)) {
			start = start.getPrototype();
		}

		// get our instance reference
		if (start instanceof AcktiemobileandroidbarcodeModulePrototype) {
			instance = (AcktiemobileandroidbarcodeModulePrototype) start;
		}

		switch (id) {

		case Id_BarcodeView: {
			// The binding is fetched once per owning prototype; later reads return the cached
			// object until a setter replaces it.
			if (instance.API_BarcodeView == null) {
				Context cx = Context.getCurrentContext();
				Scriptable scope = RhinoRuntime.getGlobalScope();
				instance.API_BarcodeView = KrollBindings
						.getProxyBinding(
								cx,
								scope,
								"com.pridatra.mobile.android.barcode.BarcodeViewProxy",
								BarcodeViewProxyPrototype.class);

			}
			return instance.API_BarcodeView;
		}

		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {

		// starts at prototype not instance, do not assume reference will be the
		// correct type
		Scriptable original = start;

		AcktiemobileandroidbarcodeModulePrototype instance = this;

		while (start != null
				&& !(start instanceof AcktiemobileandroidbarcodeModulePrototype)) {
			start = start.getPrototype();
		}

		// get our instance reference
		if (start instanceof AcktiemobileandroidbarcodeModulePrototype) {
			instance = (AcktiemobileandroidbarcodeModulePrototype) start;
		}

		switch (id) {

		case Id_BarcodeView:

			// if we set to an object, cache it
			if (value instanceof Proxy) {
				instance.API_BarcodeView = value;

			} else {

				this.defineProperty(original, "BarcodeView", value, EMPTY);

			}
			return;

		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	// End Instance
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
