package com.fm.mxemail.views.whatsapp;

import static com.fm.mxemail.views.whatsapp.SessionsTesting.idleUntil;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.openSessionPage;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.toBackground;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.toForeground;
import static com.fm.mxemail.views.whatsapp.SessionsTesting.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fm.mxemail.WithBackend;
import com.fm.mxemail.utils.LifecycleMonitor;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.zhangke.websocket.WebSocketHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import backend.SessionRoutes;

/** The session sockets close when the app goes to the background and open again when it comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SessionReconnectTest extends WithBackend {
    private static final String PERSONAL = "WebSocket_WA_Personal";

    @Test
    public void closesTheSocketsInTheBackgroundAndReconnectsInFront() throws Exception {
        // the count of started activities is static: other test classes may leave theirs started
        Field started = LifecycleMonitor.class.getDeclaredField("resumeActivityCount");
        started.setAccessible(true);
        started.setInt(LifecycleMonitor.getInstance(), 0);
        MainActivity main = openSessionPage();
        idleUntil(() -> WebSocketHandler.getWebSocket(PERSONAL) != null && WebSocketHandler.getWebSocket(PERSONAL).isConnected());
        // the sessions are listed before the app leaves: a list that came later would hide the new message
        waitForText(main, "Alice Zhang");

        toBackground();
        assertNull("the socket stayed open in the background", WebSocketHandler.getWebSocket(PERSONAL));

        toForeground(main);
        assertNotNull("the socket was not opened again", WebSocketHandler.getWebSocket(PERSONAL));
        idleUntil(() -> WebSocketHandler.getWebSocket(PERSONAL).isConnected());
        SessionRoutes.socket().receive("conn-wa-1", "8613900000001@s.whatsapp.net", "Are you back?");
        waitForText(main, "Are you back?");
    }
}
