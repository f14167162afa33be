/*
 * Boots the application process. After base setup it installs its app info, an asset decryptor and
 * a V8 JavaScript runtime carrying three native modules. It then runs per-module startup hooks and
 * records each module's descriptive info. The modules are registered on the runtime before
 * KrollRuntime.init receives it, and the hooks run only after postOnCreate.
 */
package de.selvira.zajadacz;

import com.pridatra.mobile.android.barcode.AcktiemobileandroidbarcodeBootstrap;
import com.pridatra.mobile.android.barcode.AcktiemobileandroidbarcodeModule;

import de.solnoza.webviewfragment.WebviewfragmentBootstrap;
import de.solnoza.webviewfragment.WebviewfragmentModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.map.MapBootstrap;

public final class ZajadaczEviApplication extends TiApplication 
{
	private static final String TAG = "ZajadaczEviApplication";
	
    @Override
    public void onCreate() 
    {
        super.onCreate();
        // The inherited appInfo field is filled before postAppInfo runs.
        appInfo = new ZajadaczEviAppInfo(this);
		postAppInfo();
		// Installed before the runtime starts, so asset reads through KrollAssetHelper from here
		// on use this AssetCryptImpl.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();
	    // Each call maps a module id to its bootstrap class, and all three are added before init
	    // receives the runtime.
	    v8Runtime.addExternalModule("ti.map", MapBootstrap.class);
	    v8Runtime.addExternalModule("com.pridatra.mobile.android.barcode", AcktiemobileandroidbarcodeBootstrap.class);
	    v8Runtime.addExternalModule("de.solnoza.webviewfragment", WebviewfragmentBootstrap.class);
	    KrollRuntime.init(this, v8Runtime);
        
			postOnCreate();
	
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map","ti.map","f0d8fd44-86d2-4730-b67d-bd454577aeee","2.3.3","External version of Map module to support new Google Map v2 sdk","Alex Example","Apache Public License v2","Copyright (c) 2013 by Appcelerator, Inc."));
        // Barcode and webviewfragment each get an onAppCreate hook before their info record, while
        // map gets only its record.
        AcktiemobileandroidbarcodeModule.onAppCreate(this);
	
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("acktiemobileandroidbarcode","com.pridatra.mobile.android.barcode","acd6b9c5-42b4-432b-b126-f46a36d8fd52","1.3","Simple to use Barcode Appcelerator module","Sam Example","See LICENSE file","Copyright 2013 Pridatra, LLC, All Rights Reserved"));
        WebviewfragmentModule.onAppCreate(this);
	
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("webviewfragment","de.solnoza.webviewfragment","ce49d91a-9a85-4608-bb37-0dd75a6d4dff","1.0","My module","Chris Example","MIT","Chris Example"));
	
    }
    
    /**
     * Empty override, so no custom module verification runs for the root activity.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity) 
    {
    }
    
}
