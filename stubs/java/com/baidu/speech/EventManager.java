// Stand-in for the Baidu speech SDK (vendor jar, not served here): an engine driven by named
// commands ("asr.start", "asr.stop", "asr.cancel") with JSON params.
package com.baidu.speech;

public interface EventManager {

    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
