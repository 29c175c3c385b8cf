/*
 * Round-trips a ParamsExtendImpl through Java object serialization and checks that the copy still
 * returns values by name. It also checks that a name never added gives null.
 */
package org.solvevik.easy.struct.param.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.solvevik.easy.struct.param.ParamsExtend;

public class ParamsExtendImplTest {

	@Test
	public void keepsValuesByNameAcrossSerialization() throws Exception {
		ParamsExtendImpl params = new ParamsExtendImpl();
		params.addParam("count", 3);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(params);
		// The copy is read back through the ParamsExtend interface, so only that interface's
		// lookup is tested.
		ParamsExtend copy = (ParamsExtend) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		// The literal 3 is boxed to Integer, so this passes only if the value comes back as an
		// equal Integer.
		assertEquals(3, copy.getParam("count"));
		assertNull(copy.getParam("absent"));
	}

}
