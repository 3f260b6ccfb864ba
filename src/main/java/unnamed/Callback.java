package unnamed;

/**
 * A result handed back to the caller of a page.
 */
public interface Callback<P, R> {
    R invoke(P param);
}
