/*
 * Native side of the script's barcode view: it drives the device camera and decodes preview frames
 * with ZXing. scanBarcode and toggleLight share one camera, which openCamera opens only when it is
 * first needed, so the torch works with or without a scan. stop releases the camera and nulls the
 * field, so a later call opens it afresh. The proxy is its own preview callback: frames without a
 * code are skipped, and the first hit unregisters the callback and fires a success event carrying
 * the text.
 */
package com.pridatra.mobile.android.barcode;

import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.appcelerator.kroll.KrollProxy;

public class BarcodeViewProxy extends KrollProxy implements Camera.PreviewCallback {
    /**
     * One reader serves every frame; reset() after each attempt, hit or miss, clears what the last
     * decode left in it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;

    // Opens the camera and decodes its preview frames until one holds a barcode
    public void scanBarcode() {
        openCamera();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    // Stops the preview and releases the camera; does nothing before a scan
    public void stop() {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    // Switches the torch on, and off again on the next call
    public void toggleLight() {
        openCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())
                ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    private void openCamera() {
        if (camera == null) {
            // Camera.open() with no argument opens the first back-facing camera.
            camera = Camera.open();
        }
    }

    // Preview frames come in NV21: the luminance plane comes first, a byte a pixel
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No barcode in this frame: wait for the next one
            return;
        } finally {
            reader.reset();
        }
        // Decoding stops until scanBarcode() is called again
        camera.setPreviewCallback(null);
        fireEvent("success", Collections.<String, Object>singletonMap("result", text));
    }
}
