/*
 * Untyped two-argument function over plain Object values.
 */
package functional;

public interface BiFunction {
    Object apply(Object first, Object second);
}
