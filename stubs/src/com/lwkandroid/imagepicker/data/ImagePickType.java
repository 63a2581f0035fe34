// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker), written from this project's callers: what the picker
// is asked for.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    ONLY_CAMERA, SINGLE, MUTIL
}
