/*
 * Registers the module and barcode view binding names with their prototype classes in
 * KrollBindings, so those names resolve once init has run; the module prototype looks up
 * BarcodeViewProxy by the same string.
 */
package com.pridatra.mobile.android.barcode;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class acktiemobileandroidbarcodeGeneratedBindings {
    public static void init() {
        KrollBindings
                .addExternalBinding(
                        "com.pridatra.mobile.android.barcode.AcktiemobileandroidbarcodeModule",
                        AcktiemobileandroidbarcodeModulePrototype.class);
        KrollBindings
                .addExternalBinding(
                        "com.pridatra.mobile.android.barcode.BarcodeViewProxy",
                        BarcodeViewProxyPrototype.class);
    }
}
