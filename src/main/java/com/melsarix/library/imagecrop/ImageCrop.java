package com.melsarix.library.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity for a source image and an output Uri and reads its result. The result
 * comes to onActivityResult with REQUEST_CROP; RESULT_OK carries the output Uri (getOutput),
 * RESULT_ERROR the failure (getError).
 */
public class ImageCrop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_ASPECT_X = "aspect_x", EXTRA_ASPECT_Y = "aspect_y", EXTRA_MAX_SIZE = "max_size";
    static final String EXTRA_ERROR = "error";

    private final Intent intent = new Intent();

    private ImageCrop(Uri source, Uri destination) {
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
    }

    public static ImageCrop of(Uri source, Uri destination) {
        return new ImageCrop(source, destination);
    }

    /** A square crop, at most 640 pixels a side. */
    public ImageCrop withDefaultOptions() {
        intent.putExtra(EXTRA_ASPECT_X, 1).putExtra(EXTRA_ASPECT_Y, 1).putExtra(EXTRA_MAX_SIZE, 640);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
