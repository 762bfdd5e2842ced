// Stand-in for the pat-pat tool's upgrade-config server: serves /inAppConfig/upgrade_config.json
// (version, force_upgrade, title, description, button_title, download_url) from the JSON file it keeps.
package com.lanrito.wxpai.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpgradeConfigServer {
    public static final Path DEFAULT_CONFIG = Paths.get("stubs/server/com/lanrito/wxpai/server/upgrade_config.json");

    private final HttpServer server;

    public UpgradeConfigServer(Path configFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/inAppConfig/upgrade_config.json", exchange -> {
            byte[] body = Files.isRegularFile(configFile) ? Files.readAllBytes(configFile) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Starts serving and returns the host to give the app's "upgrade.config.host" setting. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path config = args.length > 1 ? Paths.get(args[1]) : DEFAULT_CONFIG;
        System.out.println("upgrade config server on " + new UpgradeConfigServer(config, port).start());
    }
}
