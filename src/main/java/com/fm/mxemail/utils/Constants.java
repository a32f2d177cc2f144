/*
 * Names the preference file and key for the saved language and the language codes compared against
 * it; the default code equals the Chinese one.
 */
package com.fm.mxemail.utils;

public interface Constants  {
    String SP_NAME = "language";
    String SP_LANGUAGE_NAME = "language_name";
    String LANGUAGE_DEFAULT = "zh";  //默认语言
    String LANGUAGE_ERROR = "error";  //错误语言
    String LANGUAGE_EN = "en";
    String LANGUAGE_CH = "zh";

}
