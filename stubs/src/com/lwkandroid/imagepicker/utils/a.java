// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker), written from this project's callers: the library's
// default image displayer, under the name the code calls.
package com.lwkandroid.imagepicker.utils;

public class a implements IImagePickerDisplayer {
    public a() {
    }
}
