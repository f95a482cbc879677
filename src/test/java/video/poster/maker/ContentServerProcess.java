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

    /**
     * The app-data JSON that points the app at the server (what the pref "app_data" holds): the keys
     * the splash (PMSplashActivity.applyRemoteConfig) and the ad library (AppDataUtils) read, with
     * the product ids of the billing stand-in and the server's privacy and terms pages.
     */
    public static String appDataJson() throws IOException {
        return "{\"main_url\":\"" + baseUrl() + "\",\"api_Key\":\"local\",\"api_Key_Store\":\"local\","
                + "\"hostname\":\"127.0.0.1\",\"show_watch_video_option\":false,"
                + "\"privacy_policy\":\"" + baseUrl() + "privacy.html\",\"terms_and_conditions\":\"" + baseUrl() + "terms.html\","
                + "\"in_app_purchase\":{\"subscription_Weekly\":\"premium_weekly\",\"subscription_new_weekly\":\"premium_weekly\","
                + "\"subscription_1_Month\":\"premium_monthly\",\"subscription_6_Month\":\"premium_six_months\","
                + "\"base_plan_price_id\":\"premium_lifetime\",\"offer_price_id_1\":\"premium_lifetime_offer\","
                + "\"offer_price_id_2\":\"premium_lifetime\",\"show_lifetime_purchase_plan\":true,"
                + "\"purchase_timer_sound\":false,\"after_splash_premium_screen_show_count\":1}}";
    }
}
