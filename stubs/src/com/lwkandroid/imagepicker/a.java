// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker), written from this project's callers, under the names
// they call: the picker (a) and its builder (a.a_2). start opens ImagePickerActivity, which has the system camera
// or gallery pick the image(s) and returns them to the caller's onActivityResult with the given result code.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.IImagePickerDisplayer;

public class a {
    private final a_2 options;

    private a(a_2 options) {
        this.options = options;
    }

    /** Opens the picker; its result reaches activity.onActivityResult(requestCode, resultCode, data). */
    public void a(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_TYPE, options.pickType.name())
                .putExtra(ImagePickerActivity.EXTRA_MAX_NUM, options.maxNum)
                .putExtra(ImagePickerActivity.EXTRA_RESULT_CODE, resultCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picker's options. */
    public static class a_2 {
        private ImagePickType pickType = ImagePickType.SINGLE;
        private int maxNum = 1;
        private boolean needCamera;
        private int[] crop;
        private IImagePickerDisplayer displayer;

        public a_2() {
        }

        public a_2 a(ImagePickType pickType) {
            this.pickType = pickType;
            return this;
        }

        /** Most images to pick (MUTIL). */
        public a_2 a(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Camera entry in the gallery (kept; the system gallery has its own). */
        public a_2 a(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /** Crop aspect and output size (kept; this stand-in returns images uncropped). */
        public a_2 a(int aspectX, int aspectY, int outputX, int outputY) {
            this.crop = new int[]{aspectX, aspectY, outputX, outputY};
            return this;
        }

        public a_2 a(IImagePickerDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public com.lwkandroid.imagepicker.a a() {
            return new com.lwkandroid.imagepicker.a(this);
        }
    }
}
