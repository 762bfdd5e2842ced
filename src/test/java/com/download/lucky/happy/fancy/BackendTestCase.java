package com.download.lucky.happy.fancy;

import com.download.lucky.happy.fancy.server.BackendServer;

import org.junit.After;
import org.junit.Before;

/** Tests of the task app against the backend stand-in, started afresh on 127.0.0.1 for each test. */
public abstract class BackendTestCase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
