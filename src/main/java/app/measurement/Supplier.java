/*
 * Single-method interface returning an Object on each get call.
 */
package app.measurement;

public interface Supplier {
    Object get();
}
