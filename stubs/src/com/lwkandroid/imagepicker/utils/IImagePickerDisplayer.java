// Stand-in for LWK ImagePicker (com.lwkandroid.imagepicker), written from this project's callers: the type of the
// image displayer handed to the picker (this stand-in shows no gallery of its own, so it draws nothing).
package com.lwkandroid.imagepicker.utils;

public interface IImagePickerDisplayer {
}
