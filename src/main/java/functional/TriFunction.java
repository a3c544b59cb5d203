/*
 * Untyped three-argument function over plain Object values.
 */
package functional;

public interface TriFunction {
    Object apply(Object first, Object second, Object third);
}
