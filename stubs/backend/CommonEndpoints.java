/* Stand-in backend endpoints: the user and token, app version, nav icons, home and categories. */
package backend;

public final class CommonEndpoints {

    private CommonEndpoints() {
    }

    public static void register() {
        // The start-up report that the app was opened (AccountDataLoader): the app reads nothing back.
        StubBackend.register("/app/userAction/open", call -> null);
    }
}
