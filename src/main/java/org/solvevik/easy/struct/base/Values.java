/*
 * Supplies one value of type T when value() is called.
 */
package org.solvevik.easy.struct.base;

public interface Values<T> {

	T value();

}
