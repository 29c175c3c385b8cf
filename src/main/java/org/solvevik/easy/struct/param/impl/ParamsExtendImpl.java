/*
 * Keeps named values in a HashMap, so addParam stores them and getParam reads them back; the class
 * is also marked Serializable.
 */
package org.solvevik.easy.struct.param.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.solvevik.easy.struct.param.ParamsExtend;

public class ParamsExtendImpl implements ParamsExtend, Serializable {

	private static final long serialVersionUID = -1475428331930730933L;
	private Map<String, Object> container = new HashMap<String, Object>();

	@Override
	public void addParam(String name, Object value) {
		// Adding an existing name replaces its earlier value, and getParam returns null for a name
		// never added.
		container.put(name, value);
	}

	@Override
	public Object getParam(String name) {
		return container.get(name);
	}

}
