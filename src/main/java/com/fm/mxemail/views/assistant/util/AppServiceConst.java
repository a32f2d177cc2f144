/*
 * Holds two base addresses for the AI service, both set to one value.
 */
package com.fm.mxemail.views.assistant.util;

public interface AppServiceConst {

    String PRE_HOST = "https://api.example/ai-server";
    String HOST = "https://api.example/ai-server";
}
