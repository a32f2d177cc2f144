// Stand-in for the Baidu speech SDK (vendor jar, not served here): receives the engine's events by
// name ("asr.ready", "asr.partial", "asr.finish", "asr.exit", ...) with JSON params and optional bytes.
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
