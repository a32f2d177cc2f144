// Stand-in for zhangke's WebSocket library (published only on a Git-build repository, not served
// here): a registry of named websocket connections. getWebSocket answers null until a connection of
// that name has been registered; the connections themselves are org.java-websocket clients.
package com.zhangke.websocket;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class WebSocketHandler {

    private static final Map<String, WebSocketManager> SOCKETS = new HashMap<>();

    private WebSocketHandler() {
    }

    /** The connection registered under {@code name}, or null when there is none. */
    public static synchronized WebSocketManager getWebSocket(String name) {
        return SOCKETS.get(name);
    }

    /** Opens a connection to {@code url} under {@code name}, closing one already there. */
    public static synchronized WebSocketManager registerWebSocket(String name, String url) {
        WebSocketManager old = SOCKETS.remove(name);
        if (old != null) {
            old.disConnect();
        }
        WebSocketManager manager = new WebSocketManager(URI.create(url));
        SOCKETS.put(name, manager);
        manager.start();
        return manager;
    }

    /** Closes and forgets the connection registered under {@code name}. */
    public static synchronized void removeWebSocket(String name) {
        WebSocketManager old = SOCKETS.remove(name);
        if (old != null) {
            old.disConnect();
        }
    }
}
