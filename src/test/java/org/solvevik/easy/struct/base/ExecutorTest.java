/*
 * Tests that Executor.exec runs init, executeBefore, execute and executeAfter in that order, and
 * that setting the inherited interrupt flag in one step skips every later step. Steps records each
 * hook's name and raises interrupt when that name equals interruptIn.
 */
package org.solvevik.easy.struct.base;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ExecutorTest {

	static class Steps extends Executor {
		final List<String> calls = new ArrayList<String>();
		String interruptIn;

		private void step(String name) {
			calls.add(name);
			// This is assigned on every step, so interrupt is true only right after the named
			// step. A null interruptIn never matches, so nothing is interrupted.
			interrupt = name.equals(interruptIn);
		}

		protected void init() {
			step("init");
		}

		protected void executeBefore() {
			step("executeBefore");
		}

		protected void execute() {
			step("execute");
		}

		protected void executeAfter() {
			step("executeAfter");
		}
	}

	@Test
	public void runsTheStepsInOrder() throws Exception {
		Steps steps = new Steps();
		steps.exec();
		assertEquals(Arrays.asList("init", "executeBefore", "execute", "executeAfter"), steps.calls);
	}

	@Test
	public void interruptSkipsEveryLaterStep() throws Exception {
		Steps steps = new Steps();
		steps.interruptIn = "init";
		steps.exec();
		// Interrupting in init leaves only init recorded, so exec checks the flag before it calls
		// executeBefore.
		assertEquals(Arrays.asList("init"), steps.calls);

		steps = new Steps();
		steps.interruptIn = "executeBefore";
		steps.exec();
		assertEquals(Arrays.asList("init", "executeBefore"), steps.calls);
	}

}
