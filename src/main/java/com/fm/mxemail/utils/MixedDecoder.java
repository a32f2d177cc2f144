package com.fm.mxemail.utils;

import com.google.zxing.Reader;

/**
 * QR decoder for scanned pictures: successive decode calls alternate between the normal and the
 * inverted image, so a second call on the same source also finds light-on-dark codes. The
 * alternation is zxing-android-embedded's MixedDecoder.
 */
public class MixedDecoder extends com.journeyapps.barcodescanner.MixedDecoder {

    public MixedDecoder(Reader reader) {
        super(reader);
    }
}
