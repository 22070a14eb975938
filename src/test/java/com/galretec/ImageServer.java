/*
 * Runs a JDK HttpServer on a free loopback port for each test. before() binds and starts it, url()
 * builds addresses from the bound port, and after() stops it. Each request is logged and then
 * answered with a new blank RGB PNG whose width and height come from the first digits-x-digits run
 * in the path.
 */
package com.galretec;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves on 127.0.0.1, for a test, a PNG of the size that its path names, such as /a/30x40.png,
 * and records every URI requested.
 */
public final class ImageServer extends ExternalResource {

    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system choose a free port, so url() works only after before() has bound
        // the server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            Matcher size = SIZE.matcher(exchange.getRequestURI().getPath());
            // find() searches anywhere in the path, so /a/30x40.png gives width 30 and height 40.
            size.find();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)),
                    BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The PNG is fully encoded first so its exact length can be sent in the headers.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
