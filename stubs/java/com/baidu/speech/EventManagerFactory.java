// Stand-in for the Baidu speech SDK (vendor jar, not served here): a speech-recognition engine.
// Plain stand-in: there is no recognition engine in this build. "asr.start" records the microphone
// (16 kHz, mono, 16-bit PCM) into the "outfile" its params name, "asr.stop"/"asr.cancel" end the
// recording, and the listeners get "asr.ready", then "asr.finish" (whose params say that nothing was
// recognised) and "asr.exit". No text result ("asr.partial") is ever produced.
package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the Baidu factory, which returns a recognition engine, create() ignores the context and
 * returns a recorder for any name, using that name only as the prefix of the commands it accepts
 * and the events it sends; of the start params, only "outfile" is read and all others are ignored.
 */
public class EventManagerFactory {

    private EventManagerFactory() {
    }

    /** {@code name} is the engine kind; only "asr" (recognition) is known. */
    public static EventManager create(Context context, String name) {
        return new Recorder(name);
    }

    private static final class Recorder implements EventManager {
        private static final String TAG = "EventManager";
        private static final int RATE = 16000;

        private final String kind;
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile Thread worker;
        private volatile boolean running;

        Recorder(String kind) {
            this.kind = kind;
        }

        @Override
        public void registerListener(EventListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if ((kind + ".start").equals(name)) {
                start(params);
            } else if ((kind + ".stop").equals(name) || (kind + ".cancel").equals(name)) {
                running = false;
            } else {
                // Commands other than start, stop and cancel are only logged; nothing is carried
                // out for them.
                Log.w(TAG, "unknown command " + name);
            }
        }

        private void start(String params) {
            if (running) {
                return;
            }
            String outfile = null;
            try {
                if (params != null && !params.isEmpty()) {
                    outfile = new JSONObject(params).optString("outfile", null);
                }
            } catch (Exception e) {
                Log.w(TAG, "bad start params: " + e);
            }
            final String path = outfile;
            running = true;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    record(path);
                }
            }, "asr-recorder");
            worker.start();
        }

        private void record(String path) {
            String error = null;
            AudioRecord record = null;
            OutputStream out = null;
            try {
                int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                int size = Math.max(min, RATE / 5 * 2);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("microphone not available");
                }
                if (path != null) {
                    out = new FileOutputStream(path);
                }
                record.startRecording();
                dispatch(kind + ".ready", "{}");
                byte[] buf = new byte[size];
                while (running) {
                    int n = record.read(buf, 0, buf.length);
                    if (n < 0) {
                        throw new IOException("read error " + n);
                    }
                    if (out != null && n > 0) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (SecurityException | IOException | IllegalStateException | IllegalArgumentException e) {
                error = String.valueOf(e.getMessage());
            } finally {
                running = false;
                if (record != null) {
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    record.release();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            JSONObject finish = new JSONObject();
            try {
                finish.put("error", error == null ? 0 : 1);
                finish.put("desc", error == null ? "no recognition engine in this build" : error);
            } catch (Exception ignored) {
            }
            dispatch(kind + ".finish", finish.toString());
            dispatch(kind + ".exit", "{}");
        }

        private void dispatch(final String name, final String params) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener l : listeners) {
                        l.onEvent(name, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
