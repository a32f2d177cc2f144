/*
 * Starts an AI agent call through a custom engine that replaces the parent's engine. On start, it
 * posts work that marks the call as connecting, then asks the engine's service either to generate
 * a call for a shared agent or to start the agent service.
 */
package com.fm.mxemail.views.assistant.controller;

import android.content.Context;

import com.aliyun.auikits.aiagent.ARTCAICallCustomEngineImpl;
import com.aliyun.auikits.aiagent.ARTCAICallEngine;

public class ARTCAICustomController extends ARTCAICallController {

    public ARTCAICustomController(Context context, String userId) {
        super(context, userId);
        // Overrides the engine chosen by the parent constructor; start relies on this engine's
        // service.
        mARTCAICallEngine = new ARTCAICallCustomEngineImpl(context, userId);
    }

    @Override
    public void start() {
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // 进入连接中状态并启动智能体
                setCallState(ARTCAICallController.AICallState.Connecting, ARTCAICallEngine.AICallErrorCode.None);

                if(mARTCAiCallConfig.mAiCallAgentTemplateConfig.isSharedAgent)
                {
                    mARTCAICallEngine.getIARTCAICallService().generateAIAgentCall(mUserId, mARTCAiCallConfig.mAiCallAgentTemplateConfig.aiAgentId, mAiAgentType, mARTCAiCallConfig, getStartActionCallback());
                }
                else {
                    // The exclusive path passes no agent id, unlike the shared path above.
                    mARTCAICallEngine.getIARTCAICallService().startAIAgentService(mUserId, mAiAgentType, mARTCAiCallConfig, getStartActionCallback());
                }
            }
        });
    }

}
