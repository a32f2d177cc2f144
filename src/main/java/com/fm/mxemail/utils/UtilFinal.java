/*
 * Holds shared constants: a string tag, a result code, and integer codes that tell apart kinds of
 * upload.
 */
package com.fm.mxemail.utils;

/**
 * 所有的一些final变量
 */
public class UtilFinal {
    public static final String PHOTO_TAG = "imageUri";
    public static final int RESULT_CODE = 1000;
    public static final int CODE_CHOOSE_ALBUM = 3;  //系统相册的requestcode

    //各个code
    public static final int UPLOAD_IDCRAD_FRONT_CDED = 0x000;
    /**
     * These hex literals equal plain decimals 0 to 9, and each value is used once.
     */
    public static final int UPLOAD_IDCRAD_BACK_CDED = 0x001;
    public static final int UPLOAD_FACE_CDED = 0x002;
    public static final int TAX_CARD_CDED = 0x003;  //税卡
    public static final int ACCOUNT_BOOK_CDED = 0x005;  //账本
    /**
     * Values are not in declaration order here (4 after 5, 6 after 7), so refer to codes by name.
     */
    public static final int UTILITY_BILLS_CDED = 0x004;  //水电费账单
    public static final int CITY_INSURANCE_CDED = 0x007;
    public static final int WORK_CARD_NUMBER_CDED = 0x006;  //工卡
    public static final int INCOME_PROVE_CDED = 0x008;  //工资证明
    public static final int HOLD_ID_PICTURE_CDED = 0x009;  //手持证件照
}
