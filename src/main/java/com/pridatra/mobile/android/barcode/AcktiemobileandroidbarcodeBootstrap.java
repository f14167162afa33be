/*
 * Entry point the runtime calls to start the barcode module; bootstrap() hands straight to the
 * native method nativeBootstrap.
 */
package com.pridatra.mobile.android.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class AcktiemobileandroidbarcodeBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		// nativeBootstrap needs its native library loaded first, otherwise UnsatisfiedLinkError is
		// thrown.
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
