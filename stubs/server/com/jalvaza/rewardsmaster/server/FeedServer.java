package com.jalvaza.rewardsmaster.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which can't be had here: the home feed at Constant.url, each
 * entry's url list and the first-open postback. On a loopback port it answers a request with the
 * file at that path in the folder it is given (the query aside), with "http://SERVER/" in a JSON
 * file standing for its own address, and the postback path with 200 after printing the query it
 * received.
 */
public class FeedServer {
    public static final String POSTBACK_PATH = "/apiv2/postback.php";

    private final HttpServer server;
    private final List<String> postbacks = new CopyOnWriteArrayList<>();

    public FeedServer(Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            byte[] body;
            int status = 200;
            if (path.equals(POSTBACK_PATH)) {
                String query = exchange.getRequestURI().getRawQuery();
                System.out.println("postback received: " + query);
                postbacks.add(query);
                body = "ok".getBytes(StandardCharsets.UTF_8);
            } else if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (!path.endsWith(".png")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("http://SERVER/", url(""))
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type",
                        path.endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address of path on this server, as the app's settings and feeds hold it. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public List<String> postbacks() {
        return postbacks;
    }

    public void stop() {
        server.stop(0);
    }
}
