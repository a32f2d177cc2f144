/*
 * Starts an AI agent call through a deposit engine: the constructor replaces the parent's engine,
 * and start posts work to the callback handler. That work marks the call as connecting and asks
 * the engine's service to create the call. A shared agent uses the share-call request unless a
 * stored switch forces the plain request.
 */
package com.fm.mxemail.views.assistant.controller;

import android.content.Context;

import com.aliyun.auikits.aiagent.ARTCAICallDepositEngineImpl;
import com.aliyun.auikits.aiagent.ARTCAICallEngine;
import com.fm.mxemail.views.assistant.util.SettingStorage;

public class ARTCAICallDepositController extends ARTCAICallController {

    public ARTCAICallDepositController(Context context, String userId) {
        super(context, userId);
        // Replaces the engine set by the parent constructor, so every service call made in start
        // goes through the deposit engine.
        mARTCAICallEngine = new ARTCAICallDepositEngineImpl(context, userId);
    }

    @Override
    public void start() {
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // 进入连接中状态并启动智能体
                setCallState(ARTCAICallController.AICallState.Connecting, ARTCAICallEngine.AICallErrorCode.None);

                boolean isSharedAgent = mARTCAiCallConfig.mAiCallAgentTemplateConfig.isSharedAgent;
                // app动态开关，决定是否强制绕过Demo应用服务器，此开关关闭时不影响体验独占Agent
                boolean demoAppServerSwitch = SettingStorage.getInstance().getBoolean("KEY_SHARE_BOOT_USE_DEMO_APP_SERVER", false);

                // Only a shared agent with the switch off takes the share-call path. An exclusive
                // agent, or the switch on, falls through to generateAIAgentCall.
                if(isSharedAgent && !demoAppServerSwitch)
                {
                    mARTCAICallEngine.getIARTCAICallService().generateAIAgentShareCall(mUserId, mARTCAiCallConfig.mAiCallAgentTemplateConfig.aiAgentId, mAiAgentType, mARTCAiCallConfig, getStartActionCallback());
                }
                else {
                    mARTCAICallEngine.getIARTCAICallService().generateAIAgentCall(mUserId, mARTCAiCallConfig.mAiCallAgentTemplateConfig.aiAgentId, mAiAgentType, mARTCAiCallConfig, getStartActionCallback());
                }
            }
        });
    }
}
