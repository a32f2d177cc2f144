// Stand-in for the Aliyun AUI AI-call kit (vendor repository, not served here): the engine for
// agents hosted by the service ("deposit" mode). Plain stand-in, see ARTCAICallEngine.
package com.aliyun.auikits.aiagent;

import android.content.Context;

public class ARTCAICallDepositEngineImpl extends ARTCAICallEngine {

    public ARTCAICallDepositEngineImpl(Context context, String userId) {
        super(context, userId);
    }
}
