/*
 * Stand-in for the modules' V8 binding libraries (and for ZBar's iconv, which the barcode module
 * loads): there is no V8 on the JVM, so nativeBootstrap registers nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_pridatra_mobile_android_barcode_AcktiemobileandroidbarcodeBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL
Java_de_solnoza_webviewfragment_WebviewfragmentBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
}
