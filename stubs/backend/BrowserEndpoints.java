/*
 * Stand-in backend pages of the browser (not the real server): the H5 pages the app opens in its
 * browser screen (agreements, an activity page), served as plain HTML from the pages in browser.json,
 * and the page of each agreement or notice that another part links (pageUrl), titled by its name.
 * A page with a share calls the app's JS bridge (jsObj.startShare) from its button; every page
 * names its title through jsObj.sendTitle.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public final class BrowserEndpoints {

    /** The page of an agreement or notice named by the query's name. */
    private static final String AGREEMENT = "/terms/app/agreement";

    private BrowserEndpoints() {
    }

    public static void register() {
        StubBackend.seed("browser.json");
        JsonObject pages = StubBackend.state.getAsJsonObject("browser").getAsJsonObject("pages");
        for (Map.Entry<String, com.google.gson.JsonElement> entry : pages.entrySet()) {
            String path = entry.getKey();
            StubBackend.register(path, call -> page(path));
        }
        StubBackend.register(AGREEMENT, call -> page(call.param("name", ""), "请仔细阅读《" + call.param("name", "") + "》的全部条款。", null));
    }

    /** The address of this server's page for an agreement or notice that another part links, titled by its name. */
    static String pageUrl(String name) {
        return StubBackend.start() + AGREEMENT.substring(1) + "?name=" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The page at path as HTML; its share (if any) points at this server. */
    static Object page(String path) {
        JsonObject page = StubBackend.state.getAsJsonObject("browser").getAsJsonObject("pages").getAsJsonObject(path);
        if (page == null) {
            return new StubBackend.Reply(404, "no such page: " + path, null);
        }
        return page(page.get("title").getAsString(), page.get("body").getAsString(), page.getAsJsonObject("share"));
    }

    /** A page with its title, text and share (or null) as HTML. */
    private static Object page(String rawTitle, String body, JsonObject pageShare) {
        String title = escape(rawTitle);
        StringBuilder html = new StringBuilder()
                .append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body>")
                .append("<h1>").append(title).append("</h1><p>").append(escape(body)).append("</p>");
        if (pageShare != null) {
            JsonObject share = pageShare.deepCopy();
            share.addProperty("url", System.getProperty(StubBackend.URL_PROPERTY, "/").replaceAll("/+$", "")
                    + share.get("url").getAsString());
            html.append("<button onclick='jsObj.startShare(").append(escape(quote(share.toString())))
                    .append(")'>分享给好友</button>");
        }
        html.append("<script>if (window.jsObj) { jsObj.sendTitle(").append(quote(rawTitle).replace("<", "\\u003c")).append("); }</script>")
                .append("</body></html>");
        return new StubBackend.Raw("text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        return new com.google.gson.JsonPrimitive(text).toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
