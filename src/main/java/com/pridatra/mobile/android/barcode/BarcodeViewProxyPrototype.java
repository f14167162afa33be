/*
 * Rhino prototype for barcode view proxies, chained under the Titanium view prototype, that gives
 * script three zero-argument methods: stop, scanBarcode and toggleLight. Names resolve to ids in
 * findPrototypeId, initPrototypeId installs each as a function, and execIdCall forwards a call to
 * the matching method here. Each of those unwraps the native BarcodeViewProxy behind the receiver,
 * calls the same-named method on it and returns undefined to script. As in the module prototype,
 * the first instance of this exact class is kept as a static singleton until dispose clears it.
 */
package com.pridatra.mobile.android.barcode;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class BarcodeViewProxyPrototype extends TiViewProxyPrototype {
	// Debugging
	private static final String CLASS_TAG = "BarcodeViewProxy";
	private static final String TAG = "BarcodeViewProxyPrototype";
	private static final boolean DBG = TiConfig.LOGD;

	public static final int MAX_PROTOTYPE_ID = 4;
	public static final int MAX_INSTANCE_ID = -1;

	// Proxy constants
	private static final int Id_constructor = 1;

	private static final int Id_stop = 2;

	private static final int Id_scanBarcode = 3;

	private static final int Id_toggleLight = 4;

	// Private Reference
	private static BarcodeViewProxyPrototype barcodeViewProxyPrototype;

	// Constructor
	public BarcodeViewProxyPrototype() {
		if (barcodeViewProxyPrototype == null
				&& getClass().equals(BarcodeViewProxyPrototype.class)) {
			barcodeViewProxyPrototype = this;
			KrollGeneratedBindings
					.registerUsedPrototypeClass(getClass());
		}

	}

	// Property getters
	public Scriptable getPrototype() {
		// Instances other than the singleton inherit from it, and the singleton inherits from the
		// view prototype, so view methods stay reachable.
		if (this == barcodeViewProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return barcodeViewProxyPrototype;
		}
	}

	public static BarcodeViewProxyPrototype getProxyPrototype() {
		return barcodeViewProxyPrototype;
	}

	protected Class<? extends Proxy> getParent() {
		return TiViewProxyPrototype.class;
	}

    protected KrollProxySupport createProxy(String creationUrl, Object[] args)
    {
        return KrollProxy.createProxy(BarcodeViewProxy.class, getRhinoObject(), args,
            creationUrl);
    }

	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		barcodeViewProxyPrototype = null;
	}

	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s) {
		int id = 0;
		String candidate = null;
		// Example: "stop" has length 4 and maps to 2 once equals confirms it; any other 4-letter
		// name ends at 0.
		switch (s.length()) {
		case 4: // stop
			candidate = "stop";
			id = Id_stop;
			break;

		// All three 11-character names are told apart by their first character. Any other first
		// character leaves id at 0.
		case 11:

			switch (s.charAt(0)) {
			case 'c': // constructor
				candidate = "constructor";
				id = Id_constructor;
				break;
			case 's': // scanBarcode
				candidate = "scanBarcode";
				id = Id_scanBarcode;
				break;
			case 't': // toggleLight
				candidate = "toggleLight";
				id = Id_toggleLight;
				break;

			}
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

		case Id_stop:
			arity = 0;
			s = "stop";
			break;

		case Id_scanBarcode:
			arity = 0;
			s = "scanBarcode";
			break;

		case Id_toggleLight:
			arity = 0;
			s = "toggleLight";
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
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// The receiver may be a script object deriving from a barcode view; walking up to the
		// first prototype of this class finds the object that wraps the native proxy.
		while (thisObj != null
				&& !(thisObj instanceof BarcodeViewProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}

		int id = f.methodId();

		switch (id) {
		case Id_constructor:
			return jsConstructor(scope, args);

		case Id_stop: {

			stop(cx, thisObj, args);

			return Undefined.instance;
		}

		case Id_scanBarcode: {

			scanBarcode(cx, thisObj, args);

			return Undefined.instance;
		}

		case Id_toggleLight: {

			toggleLight(cx, thisObj, args);

			return Undefined.instance;
		}

		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	public void stop(Context cx, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "stop()");
		}

		try {

			// The cast expects the found object to be a Proxy wrapping a BarcodeViewProxy; a
			// failed cast or a failure inside stop lands in the catch below.
			BarcodeViewProxy instance = ((BarcodeViewProxy) ((Proxy) thisObj)
					.getProxy());

			instance.stop();

		} catch (Throwable t) {

			// Any Throwable, including one from the cast above, reaches script as a runtime
			// exception it can catch.
			Context.throwAsScriptRuntimeEx(t);

		}

	}

	public void scanBarcode(Context cx, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "scanBarcode()");
		}

		try {

			// Same unwrapping and error path as stop, calling scanBarcode on the native proxy.
			BarcodeViewProxy instance = ((BarcodeViewProxy) ((Proxy) thisObj)
					.getProxy());

			instance.scanBarcode();

		} catch (Throwable t) {

			Context.throwAsScriptRuntimeEx(t);

		}

	}

	public void toggleLight(Context cx, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "toggleLight()");
		}

		try {

			// Same unwrapping and error path as stop, calling toggleLight on the native proxy.
			BarcodeViewProxy instance = ((BarcodeViewProxy) ((Proxy) thisObj)
					.getProxy());

			instance.toggleLight();

		} catch (Throwable t) {

			Context.throwAsScriptRuntimeEx(t);

		}

	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
}
