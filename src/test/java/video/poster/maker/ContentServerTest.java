/*
 * Drives the local content server through plain HttpURLConnection calls, the way the app's screens
 * request it: form-encoded POSTs to api/ endpoints return JSON, and GETs fetch the files that JSON
 * names. Both post and get append their endpoint or path to ContentServerProcess.baseUrl(). Both
 * fail the test on any status other than 200. get also fails when the body length differs from
 * Content-Length, so every file fetched counts as served whole.
 */
package video.poster.maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The content server replacement pages, searches and serves files over HTTP as the app's callers read them. */
public class ContentServerTest {

    @Test
    public void categoriesPageUntilAnEmptyPage() throws IOException {
        JsonArray page1 = JsonParser.parseString(post("api/v6/getAllCategories", "page=1&package_id=video.poster.maker")).getAsJsonArray();
        JsonArray page2 = JsonParser.parseString(post("api/v6/getAllCategories", "page=2&package_id=video.poster.maker")).getAsJsonArray();
        JsonArray page3 = JsonParser.parseString(post("api/v6/getAllCategories", "page=3&package_id=video.poster.maker")).getAsJsonArray();
        // Pages 1 and 2 must both hold categories and must start with different ids, so the page
        // parameter really advances instead of repeating the first page.
        assertTrue(page1.size() > 0 && page2.size() > 0);
        assertNotEquals(page1.get(0).getAsJsonObject().get("id"), page2.get(0).getAsJsonObject().get("id"));
        // MainActivity stops asking for more at the first empty page.
        assertEquals(0, page3.size());
    }

    @Test
    public void searchPagesToItsLastPageAndFindsNothingForNonsense() throws IOException {
        JsonObject first = JsonParser.parseString(post("api/v6/commonSearchPosters", "search=party&page=1")).getAsJsonObject();
        // last_page from the first response gives the final page number. Fetching that page checks
        // that paging reaches the end of the results and that the last page is not a copy of page
        // 1.
        int lastPage = first.get("last_page").getAsInt();
        JsonObject last = JsonParser.parseString(post("api/v6/commonSearchPosters", "search=party&page=" + lastPage)).getAsJsonObject();
        assertTrue(lastPage > 1);
        assertTrue(last.getAsJsonArray("data").size() > 0);
        assertNotEquals(first.getAsJsonArray("data").get(0), last.getAsJsonArray("data").get(0));
        // Every poster on page 1 must carry the term in its name or keywords, compared lowercased
        // so a capitalised match also counts.
        for (int i = 0; i < first.getAsJsonArray("data").size(); i++) {
            JsonObject poster = first.getAsJsonArray("data").get(i).getAsJsonObject();
            assertTrue((poster.get("poster_name") + poster.get("keywords").getAsString()).toLowerCase().contains("party"));
        }
        // A term that matches nothing yields an empty array on both the poster search and the
        // typed api/search endpoint, rather than a non-200 status, which post would reject.
        JsonObject none = JsonParser.parseString(post("api/v6/commonSearchPosters", "search=qzxwv&page=1")).getAsJsonObject();
        assertEquals(0, none.getAsJsonArray("data").size());
        assertEquals(0, JsonParser.parseString(post("api/search", "type=Font&search=qzxwv")).getAsJsonArray().size());
    }

    @Test
    public void servesTheFilesItLists() throws IOException {
        JsonArray fonts = JsonParser.parseString(post("api/fontfile", "font_id=1")).getAsJsonArray();
        // The font entry's font field is a path relative to the base URL, so it goes straight to
        // get; the leading bytes are then compared to confirm that font data came back.
        byte[] font = get(fonts.get(0).getAsJsonObject().get("font").getAsString());
        assertArrayEquals(new byte[]{0, 1, 0, 0}, Arrays.copyOf(font, 4));
        JsonObject background = JsonParser.parseString(post("api/background_store", "is_cache_enable=1")).getAsJsonArray().get(0).getAsJsonObject();
        // BackgroundChooserActivity asks for Background/<folder>/<1..count>.webp.
        byte[] webp = get("Background/" + background.get("folder").getAsString() + "/" + background.get("count").getAsString() + ".webp");
        // Asking for the file numbered count, the highest index, checks that the top of the range
        // exists; for a count of 12 that is Background/<folder>/12.webp. WebP data begins with a
        // RIFF header.
        assertEquals("RIFF", new String(webp, 0, 4, StandardCharsets.US_ASCII));
        // The editor's panels ask for Background/background<1..count>.png and Sticker/<folder>/image<1..count>.png.
        JsonObject panels = JsonParser.parseString(post("api/all_categories", "package_id=video.poster.maker")).getAsJsonObject();
        // Each panel's first entry is used. Background files sit directly under Background/, while
        // sticker and artwork both use Sticker/<folder>/imageN.png, so a sticker count of 5
        // requests image5.png. The status and length checks inside get are the assertion here.
        for (String panel : new String[]{"background", "sticker", "artwork"}) {
            JsonObject first = panels.getAsJsonArray(panel).get(0).getAsJsonObject();
            int count = first.get("count").getAsInt();
            get(panel.equals("background") ? "Background/background" + count + ".png"
                    : "Sticker/" + first.get("folder").getAsString() + "/image" + count + ".png");
        }
    }

    /**
     * Writes form as the body exactly as given, so callers must URL-encode any special characters
     * themselves. Closing the output stream before getResponseCode completes the request body.
     */
    private static String post(String endpoint, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ContentServerProcess.baseUrl() + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A missing Content-Length is reported as -1, so it also fails the length check.
     */
    private static byte[] get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(ContentServerProcess.baseUrl() + path).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            byte[] body = in.readAllBytes();
            assertEquals(c.getContentLengthLong(), body.length);
            return body;
        }
    }
}
