// Replacement for the ad-settings server, which can't be had here. It serves GET /apk/GetAds.aspx
// over HTTPS on 127.0.0.1:8091 with the settings in the file it is given, read anew for each
// request, and prints each request it serves; other paths and methods get 404.
// Usage: java -cp target/classes adserver.AdSettingsServer SETTINGS_FILE KEYSTORE PASSWORD
// (the PKCS12 keystore of ads.example that the build makes with keytool).
package adserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdSettingsServer {
    public static void main(String[] args) throws Exception {
        Path settings = Paths.get(args[0]);
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8091), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            boolean served = exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().equals("/apk/GetAds.aspx");
            byte[] body = served ? Files.readAllBytes(settings) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(served ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("serving " + settings + " at https://ads.example:8091/apk/GetAds.aspx");
    }
}
