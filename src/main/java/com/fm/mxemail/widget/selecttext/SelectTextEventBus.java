package com.fm.mxemail.widget.selecttext;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small event bus kept apart from the app-wide EventBus, so that only the rows showing a text
 * selection get the selection events. A subscriber registers for one event class; every method of
 * it annotated with {@link Subscribe} whose single parameter takes that class is called on
 * dispatch. Methods with ThreadMode MAIN (or MAIN_ORDERED) run on the main thread.
 */
public class SelectTextEventBus {

    private static volatile SelectTextEventBus instance;

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SelectTextEventBus() {
    }

    public static SelectTextEventBus getInstance() {
        if (instance == null) {
            synchronized (SelectTextEventBus.class) {
                if (instance == null) {
                    instance = new SelectTextEventBus();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    /**
     * Registering again replaces the methods found for the subscriber.
     */
    public void register(Object subscriber, Class<?> eventClass) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.getAnnotation(Subscribe.class) == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && parameterTypes[0].isAssignableFrom(eventClass)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (this) {
            subscribers.put(subscriber, methods);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Drops every subscriber, e.g. when the screen that owns the rows closes.
     */
    public synchronized void unregister() {
        subscribers.clear();
    }

    public void dispatch(final Object event) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(subscribers);
        }
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            final Object subscriber = entry.getKey();
            for (final Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                ThreadMode mode = method.getAnnotation(Subscribe.class).threadMode();
                if (mode == ThreadMode.MAIN_ORDERED || (mode == ThreadMode.MAIN && !mainThread)) {
                    mainHandler.post(() -> invoke(subscriber, method, event));
                } else {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        // A subscriber unregistered while the call was waiting for the main thread is skipped.
        if (!isRegistered(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
