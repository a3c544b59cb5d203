/*
 * Untyped supplier that produces an Object with no arguments.
 */
package functional;

public interface Supplier {
    Object get();
}
