package com.fm.mxemail.widget.watermark.watermark;

/**
 * What Stamper puts on the picture: IMAGE draws the watermark bitmap.
 */
public enum StampType {
    IMAGE
}
