/* Stand-in backend endpoints: the user and token, app version, nav icons, home and categories. */
package backend;

public final class CommonEndpoints {

    private CommonEndpoints() {
    }

    public static void register() {
    }
}
