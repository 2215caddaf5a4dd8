/*
 * Stand-in for the image cropper (com.theartofdev.edmodo.cropper): the request and result codes of
 * a crop and the reading of its result intent. A crop result intent carries the cropped image's
 * Uri (EXTRA_RESULT_URI, or the intent's data) and, when cropping failed, the Exception
 * (EXTRA_RESULT_ERROR).
 */
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_RESULT_URI = "com.theartofdev.edmodo.cropper.RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "com.theartofdev.edmodo.cropper.RESULT_ERROR";

    private CropImage() {
    }

    /** Returns the crop result carried by data, or null when there is no result intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        if (uri == null) uri = data.getData();
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image, or null when cropping failed. */
        public Uri getUri() {
            return uri;
        }

        /** Why cropping failed, or null when it succeeded. */
        public Exception getError() {
            return error;
        }
    }
}
