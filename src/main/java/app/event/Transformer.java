/*
 * Empty generic interface with type parameters T and U and no methods.
 */
package app.event;

public interface Transformer<T, U> {

}
