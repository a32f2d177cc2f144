/*
 * Holds text styling for a widget: four ARGB hex colour strings and three point sizes as
 * constants, plus mutable public fields for one style's colour, size and bold, italic,
 * strikethrough and underline flags.
 */
package com.fm.mxemail.widget.bean;

public class FontStyle {

    //色值
    public static final String BLACK = "#FF212121";
    public static final String GREY = "#FF878787";
    public static final String BLUE = "#FF007AFF";
    public static final String RED = "#FFF64C4C";

    //字号
    public static final int BIG = 18;
    public static final int NORMAL = 16;
    public static final int SMALL = 14;

    /**
     * 颜色
     */
    public int color;


    /**
     * 字号
     */
    public int fontSize;


    /**
     * 是否加粗
     */
    public boolean isBold;


    /**
     * 是否斜体
     */
    public boolean isItalic;


    /**
     * 是否删除线
     */
    public boolean isStreak;


    /**
     * 是否下划线
     */
    public boolean isUnderline;

}
