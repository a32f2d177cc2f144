package com.fm.mxemail;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.BackendServer;

/**
 * A test class that runs against the backend stand-in: it is started with the shipped seed before
 * the class's tests and stopped after them, and the screens a test opened are closed after it.
 */
public abstract class WithBackend {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Testing.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @After
    public void closeScreens() {
        Testing.closeAll();
    }
}
