package com.galretec;

import com.galretec.constants.ApiConstants;

import apiserver.ApiServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the API server stand-in for a test, with both of the app's API addresses pointed at it.
 */
public final class ApiServerRule extends ExternalResource {

    private ApiServer server;

    public ApiServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        ApiConstants.API_URL = server.url();
        ApiConstants.UPLOAD_API_URL = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
