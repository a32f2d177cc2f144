package com.fm.mxemail.views.assistant.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.auikits.aiagent.ARTCAICallEngine;

import org.json.JSONObject;

/**
 * Base of the AI-call controllers: holds the call settings and the engine a subclass picks, runs
 * start() on the main thread and follows the call through its states. The screen hears every state
 * change through the listener.
 */
public abstract class ARTCAICallController {

    public enum AICallState {
        None,
        Connecting,
        Connected,
        Over,
        Error
    }

    public interface AICallStateListener {
        void onCallStateChanged(AICallState state, ARTCAICallEngine.AICallErrorCode errorCode, String message);
    }

    protected final Context mContext;
    protected final String mUserId;
    protected final Handler mCallbackHandler = new Handler(Looper.getMainLooper());
    protected ARTCAICallEngine mARTCAICallEngine;
    protected ARTCAICallEngine.ARTCAICallConfig mARTCAiCallConfig = new ARTCAICallEngine.ARTCAICallConfig();
    protected ARTCAICallEngine.ARTCAICallAgentType mAiAgentType = ARTCAICallEngine.ARTCAICallAgentType.VoiceAgent;

    private AICallState mCallState = AICallState.None;
    private String mLastMessage = "";
    private AICallStateListener mListener;

    public ARTCAICallController(Context context, String userId) {
        mContext = context;
        mUserId = userId;
    }

    /** The agent and settings of the next start(). */
    public void init(ARTCAICallEngine.ARTCAICallConfig config, ARTCAICallEngine.ARTCAICallAgentType agentType) {
        if (config != null) {
            mARTCAiCallConfig = config;
        }
        if (agentType != null) {
            mAiAgentType = agentType;
        }
    }

    public void setCallStateListener(AICallStateListener listener) {
        mListener = listener;
    }

    public AICallState getCallState() {
        return mCallState;
    }

    /** Starts the call: the subclass asks its engine's service for an agent. */
    public abstract void start();

    /** Ends the call; a call that has ended or failed stays as it is. */
    public void handup() {
        mCallbackHandler.removeCallbacksAndMessages(null);
        if (mCallState == AICallState.Connecting || mCallState == AICallState.Connected) {
            setCallState(AICallState.Over, ARTCAICallEngine.AICallErrorCode.None);
        }
    }

    protected void setCallState(AICallState state, ARTCAICallEngine.AICallErrorCode errorCode) {
        mCallState = state;
        if (state != AICallState.Error) {
            mLastMessage = "";
        }
        if (mListener != null) {
            mListener.onCallStateChanged(state, errorCode, mLastMessage);
        }
    }

    /** The answer of the service's start request: connected, or failed with its message. */
    protected ARTCAICallEngine.IARTCAICallServiceCallback getStartActionCallback() {
        return new ARTCAICallEngine.IARTCAICallServiceCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // a call ended while the request ran stays ended
                if (mCallState == AICallState.Connecting) {
                    setCallState(AICallState.Connected, ARTCAICallEngine.AICallErrorCode.None);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mCallState == AICallState.Connecting) {
                    mLastMessage = errorMsg == null ? "" : errorMsg;
                    setCallState(AICallState.Error, ARTCAICallEngine.AICallErrorCode.StartFailed);
                }
            }
        };
    }
}
