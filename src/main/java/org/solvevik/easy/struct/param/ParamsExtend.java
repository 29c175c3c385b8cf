/*
 * Declares a contract for storing and looking up arbitrary values by string name.
 */
package org.solvevik.easy.struct.param;

public interface ParamsExtend {
  void addParam(String name, Object value);

  Object getParam(String name);
}
