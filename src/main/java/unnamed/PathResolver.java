/*
 * Returns the given string exactly as passed in, without changing it.
 */
package unnamed;

/**
 * Hands back the app's hidden strings as they are stored.
 */
public final class PathResolver {
    private PathResolver() {
    }

    public static String resolve(String value) {
        return value;
    }
}
