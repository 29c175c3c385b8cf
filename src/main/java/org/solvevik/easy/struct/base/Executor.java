/*
 * Runs init, executeBefore, execute and executeAfter in that order on the calling thread,
 * returning early if interrupt is set after either of the first two steps.
 */
package org.solvevik.easy.struct.base;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Executor {

	private final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * Volatile so a flag set from another thread is seen by the checks in exec and in the
	 * directory walk.
	 */
	protected volatile boolean interrupt;

	public final void exec() throws Exception {
		init();
		if (interrupt) {
			LOG.debug("init执行后，流程被中断。");
			return;
		}
		executeBefore();
		if (interrupt) {
			LOG.debug("executeBefore执行后，流程被中断。");
			return;
		}
		execute();
		executeAfter();
	}

	protected abstract void init() throws Exception;

	protected abstract void execute() throws Exception;

	protected abstract void executeBefore() throws Exception;

	protected abstract void executeAfter() throws Exception;

}
