/*
 * Checks the unit FastFormatUnit picks at the edges: zero, a fraction, and values past the largest
 * unit.
 */
package org.solvevik.fast.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FastFormatUnitTest {

	@Test
	public void fileSizeTakesTheLargestUnitOfAtLeastOne() {
		assertEquals("0B", FastFormatUnit.toAutoFileSizeUnit(0));
		assertEquals("1.5KB", FastFormatUnit.toAutoFileSizeUnit(1536));
		// 2^50 divides by 1024 four times to 1024, and TB has no further step, so the number stays
		// above 1023.
		assertEquals("1024TB", FastFormatUnit.toAutoFileSizeUnit(1L << 50));
	}

	@Test
	public void durationTakesTheLargestUnitOfAtLeastOne() {
		assertEquals("999毫秒", FastFormatUnit.toAutoDateUnit(999));
		assertEquals("1.5分钟", FastFormatUnit.toAutoDateUnit(90000));
		// 129600000 / 1000 / 60 / 60 = 36 hours, and 36 / 24 = 1.5 days.
		assertEquals("1.5天", FastFormatUnit.toAutoDateUnit(129600000));
	}

}
