package com.melsarix.qsc.qrcode.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera (android.hardware.Camera): opens it on the preview surface, starts and
 * stops the preview, hands single preview frames and auto-focus results to handlers, and knows
 * the framing rectangle the viewfinder shows and the decoder reads. One instance per process,
 * made by init and reached through get.
 */
public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 720;
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Point screenResolution;
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;

    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    private CameraManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera and shows its preview on holder. Throws IOException when there is no camera
     * or the surface cannot take the preview.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            configure();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what, with the frame size in arg1/arg2
     * and the YUV data in obj.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Focuses once; the result reaches handler as message what a little later, so that the
     * handler can ask again.
     */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = what;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                autoFocusHandler = null;
            }
        }
    }

    /**
     * The square, in screen pixels, where a code must be held: 5/8 of the shorter screen side,
     * centred. Null before the screen size is known.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            if (screen == null || screen.x <= 0 || screen.y <= 0) {
                return null;
            }
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, size));
            size = Math.min(size, Math.min(screen.x, screen.y));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * The framing rectangle in preview-frame pixels. A landscape camera behind a portrait screen
     * sees the screen turned by 90 degrees, so the axes are swapped.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            Point screen = getScreenResolution();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            boolean rotated = (screen.x < screen.y) != (cameraResolution.x < cameraResolution.y);
            Rect rect;
            if (rotated) {
                rect = new Rect(frame.top * cameraResolution.x / screen.y,
                        frame.left * cameraResolution.y / screen.x,
                        frame.bottom * cameraResolution.x / screen.y,
                        frame.right * cameraResolution.y / screen.x);
            } else {
                rect = new Rect(frame.left * cameraResolution.x / screen.x,
                        frame.top * cameraResolution.y / screen.y,
                        frame.right * cameraResolution.x / screen.x,
                        frame.bottom * cameraResolution.y / screen.y);
            }
            rect.intersect(0, 0, cameraResolution.x, cameraResolution.y);
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The part of a preview frame inside the framing rectangle (the whole frame when the
     * rectangle is unknown), as zxing reads it.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null || rect.isEmpty() || rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    private Point getScreenResolution() {
        if (screenResolution == null) {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenResolution = size;
        }
        return screenResolution;
    }

    /**
     * Portrait preview at the supported size closest to the screen's (landscape) size.
     */
    private void configure() {
        Point screen = getScreenResolution();
        Point wanted = new Point(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                long bestDiff = Long.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    long diff = Math.abs(size.width - wanted.x) + Math.abs(size.height - wanted.y);
                    if (diff < bestDiff) {
                        bestDiff = diff;
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
            Camera.Size current = camera.getParameters().getPreviewSize();
            cameraResolution = current != null ? new Point(current.width, current.height) : wanted;
        } catch (RuntimeException e) {
            cameraResolution = wanted;
        }
        try {
            camera.setDisplayOrientation(screen.x < screen.y ? 90 : 0);
        } catch (RuntimeException ignored) {
            // the preview stays unrotated
        }
        framingRectInPreview = null;
    }
}
