package com.fm.mxemail;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;

/**
 * A test that runs against a backend stand-in of its own: started with the shipped seed before
 * each test, and stopped after it once the screens the test opened are closed.
 */
public abstract class WithFreshBackend {
    protected static BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = Testing.startBackend();
    }

    @After
    public void stopBackend() {
        Testing.closeAll();
        if (backend != null) {
            backend.stop();
        }
    }
}
