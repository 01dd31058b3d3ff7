/*
 * Replacement for the image cropper library (not served), written from the app's calls. The
 * guidelines only shape the real library's screen; here they change nothing.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }
}
