// Stand-in for the Aliyun AUI AI-call kit (vendor repository, not served here): an AI voice/video
// agent engine. Plain stand-in: it holds the call settings and hands out a service that cannot
// reach an agent server, so every start request ends in the callback's onFail.
package com.aliyun.auikits.aiagent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public abstract class ARTCAICallEngine {

    public enum AICallErrorCode {
        None,
        StartFailed
    }

    /** Kind of agent a call talks to. */
    public enum ARTCAICallAgentType {
        VoiceAgent,
        AvatarAgent,
        VisionAgent
    }

    /** Which agent template a call uses. */
    public static class ARTCAICallAgentTemplateConfig {
        public boolean isSharedAgent;
        public String aiAgentId;
    }

    /** Settings of one call. */
    public static class ARTCAICallConfig {
        public ARTCAICallAgentTemplateConfig mAiCallAgentTemplateConfig = new ARTCAICallAgentTemplateConfig();
    }

    protected final Context mContext;
    protected final String mUserId;
    private final IARTCAICallService mService;

    protected ARTCAICallEngine(Context context, String userId) {
        mContext = context;
        mUserId = userId;
        mService = new UnreachableService(getClass().getSimpleName());
    }

    public IARTCAICallService getIARTCAICallService() {
        return mService;
    }

    /** Answers every request with onFail on the main thread: there is no agent server here. */
    private static final class UnreachableService implements IARTCAICallService {
        private final String engine;
        private final Handler main = new Handler(Looper.getMainLooper());

        UnreachableService(String engine) {
            this.engine = engine;
        }

        @Override
        public void generateAIAgentShareCall(String userId, String agentId, ARTCAICallAgentType agentType,
                                             ARTCAICallConfig config, IARTCAICallServiceCallback callback) {
            fail(callback, "generateAIAgentShareCall");
        }

        @Override
        public void generateAIAgentCall(String userId, String agentId, ARTCAICallAgentType agentType,
                                        ARTCAICallConfig config, IARTCAICallServiceCallback callback) {
            fail(callback, "generateAIAgentCall");
        }

        @Override
        public void startAIAgentService(String userId, ARTCAICallAgentType agentType, ARTCAICallConfig config,
                                        IARTCAICallServiceCallback callback) {
            fail(callback, "startAIAgentService");
        }

        private void fail(final IARTCAICallServiceCallback callback, final String what) {
            if (callback == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(AICallErrorCode.StartFailed.ordinal(),
                            what + ": no AI agent service in this build (" + engine + ")");
                }
            });
        }
    }

    /** The agent-service requests an engine makes. */
    public interface IARTCAICallService {

        void generateAIAgentShareCall(String userId, String agentId, ARTCAICallAgentType agentType,
                                      ARTCAICallConfig config, IARTCAICallServiceCallback callback);

        void generateAIAgentCall(String userId, String agentId, ARTCAICallAgentType agentType,
                                 ARTCAICallConfig config, IARTCAICallServiceCallback callback);

        void startAIAgentService(String userId, ARTCAICallAgentType agentType, ARTCAICallConfig config,
                                 IARTCAICallServiceCallback callback);
    }

    /** Result of a service request. */
    public interface IARTCAICallServiceCallback {

        void onSuccess(JSONObject data);

        void onFail(int errorCode, String errorMsg);
    }
}
