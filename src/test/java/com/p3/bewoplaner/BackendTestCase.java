package com.p3.bewoplaner;

import backend.Backend;

import org.junit.After;
import org.junit.Before;

/**
 * A test of the app against its own backend stand-in, started for each test.
 */
public abstract class BackendTestCase {

    protected Backend mBackend;

    @Before
    public void startBackend() throws Exception {
        AppHost.reset();
        mBackend = AppHost.startBackend();
    }

    @After
    public void stopBackend() {
        AppHost.finish(mBackend);
    }
}
