package com.app.boss.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the back camera's picture (upright, for a portrait screen) while the surface exists, and
 * takes a picture, focuses, switches the torch and restarts the preview on request. Without a
 * camera every call does nothing.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera. It returns null on a device without one, and
            // every call below then does nothing.
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releasing on failure leaves camera null, so later calls do nothing and the camera is
            // free to be opened again.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        // Null after release, so a second release or any later call does nothing.
        camera = null;
    }

    public void takePicture(Camera.PictureCallback callback) {
        // Taking a picture stops the preview; restartPreview starts it again.
        if (camera != null) camera.takePicture(null, null, callback);
    }

    public void focus() {
        if (camera == null) return;
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // A camera that cannot focus keeps its picture as it is.
        }
    }

    /** Switches the torch on when it is off and off when it is on; returns whether it is now on. */
    public boolean toggleFlash() {
        if (camera == null) return false;
        Camera.Parameters parameters = camera.getParameters();
        // Any mode other than torch counts as off, including null on a camera without flash.
        boolean on = !Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return on;
    }

    public void restartPreview() {
        if (camera != null) camera.startPreview();
    }
}
