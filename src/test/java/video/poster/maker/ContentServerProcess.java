package video.poster.maker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the content server replacement (stubs/server/ContentServer.java) once per JVM as its own
 * process on a free port of 127.0.0.1, and stops it when the JVM exits.
 */
public final class ContentServerProcess {
    // Kept in a system property too, so test classes loaded by other class loaders (each
    // Robolectric sandbox has its own) share the one process.
    private static final String PROPERTY = "video.poster.maker.contentServer";
    private static String baseUrl;

    private ContentServerProcess() {
    }

    /** The server's base URL, "http://127.0.0.1:<port>/", starting it on first use. */
    public static synchronized String baseUrl() throws IOException {
        if (baseUrl == null) baseUrl = System.getProperty(PROPERTY);
        if (baseUrl != null) return baseUrl;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/server/ContentServer.java", "0", "stubs/server")
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder said = new StringBuilder();
        String line;
        while ((line = out.readLine()) != null) {
            said.append(line).append('\n');
            int at = line.indexOf("http://");
            if (line.startsWith("Content server at ") && at >= 0) {
                baseUrl = line.substring(at).trim();
                break;
            }
        }
        if (baseUrl == null) throw new IOException("content server did not start: " + said);
        System.setProperty(PROPERTY, baseUrl);
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        return baseUrl;
    }

    /** The app-data JSON that points the app at the server (what the pref "app_data" holds). */
    public static String appDataJson() throws IOException {
        return "{\"main_url\":\"" + baseUrl() + "\",\"api_Key\":\"local\",\"api_Key_Store\":\"local\","
                + "\"hostname\":\"127.0.0.1\"}";
    }
}
