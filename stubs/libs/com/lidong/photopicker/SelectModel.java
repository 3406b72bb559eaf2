// Stand-in for lidong's PhotoPicker: single or multiple choice in the picker.
package com.lidong.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
