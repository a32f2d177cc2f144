// Stand-in for the Aliyun AUI AI-call kit (vendor repository, not served here): the engine for
// agents the app starts itself ("custom" mode). Plain stand-in, see ARTCAICallEngine.
package com.aliyun.auikits.aiagent;

import android.content.Context;

public class ARTCAICallCustomEngineImpl extends ARTCAICallEngine {

    public ARTCAICallCustomEngineImpl(Context context, String userId) {
        super(context, userId);
    }
}
