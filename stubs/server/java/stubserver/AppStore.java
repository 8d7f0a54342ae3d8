// Replacement server: a plain stand-in for the app store (play.google.com), whose details page of an app the update check reads.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class AppStore {
    static final String HOST = "play.google.com";

    private AppStore() {
    }

    /**
     * The details page of an app the store holds (seed key config "store_version.<package>"), showing its
     * "Current Version" as the store's page does; null for another page or an app it does not hold.
     */
    static byte[] page(Store s, String path, String query) {
        if (!"/store/apps/details".equals(path)) return null;
        Map<String, String> p = new HashMap<>();
        StubServer.parseQuery(query, p);
        String id = p.get("id");
        String version = s.config.get("store_version." + id);
        if (version == null) return null;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + LandApi.esc(id) + "</title></head><body>"
                + "<h2>Additional Information</h2>"
                + "<div class=\"hAyfc\"><div class=\"BgcNfc\">Current Version</div><span class=\"htlgb\">" + LandApi.esc(version) + "</span></div>"
                + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
