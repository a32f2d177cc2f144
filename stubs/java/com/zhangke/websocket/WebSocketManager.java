// Stand-in for zhangke's WebSocket library (not served here): one named websocket connection, on
// top of the served org.java-websocket client. send() writes a text frame while the socket is open
// and reports false otherwise; incoming text goes to the SocketListener.
package com.zhangke.websocket;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class WebSocketManager {

    /** What a connection reports. */
    public interface SocketListener {
        void onConnected();

        void onMessage(String message);

        void onDisconnect();
    }

    private static final String TAG = "WebSocketManager";

    private final WebSocketClient client;
    private volatile SocketListener listener;

    WebSocketManager(URI uri) {
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                SocketListener l = listener;
                if (l != null) {
                    l.onConnected();
                }
            }

            @Override
            public void onMessage(String message) {
                SocketListener l = listener;
                if (l != null) {
                    l.onMessage(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                SocketListener l = listener;
                if (l != null) {
                    l.onDisconnect();
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.w(TAG, "websocket error: " + ex);
            }
        };
    }

    void start() {
        client.connect();
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return client.isOpen();
    }

    /** Sends {@code text}; false when the socket is not open. */
    public boolean send(String text) {
        if (!client.isOpen()) {
            Log.w(TAG, "not connected, dropped: " + text);
            return false;
        }
        client.send(text);
        return true;
    }

    public void disConnect() {
        client.close();
    }
}
