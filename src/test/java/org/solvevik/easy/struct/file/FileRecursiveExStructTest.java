/*
 * Checks that FileRecursiveExStruct measures the tree first and then reports progress while it
 * walks. With three files, the measured count is 3, all 3 finish, and progress reaches 1. Progress
 * records the progress message after each file's after-hook.
 */
package org.solvevik.easy.struct.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileRecursiveExStructTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static class Progress extends FileRecursiveExStruct {
		final List<String> messages = new ArrayList<String>();

		protected void init() {
		}

		protected void executeAfter() {
		}

		protected void doWorkFile(File file) {
		}

		protected void doWorkFileAfter(File file) {
			// The inherited hook runs before the message is read, so each recorded message
			// reflects the file that has just finished.
			super.doWorkFileAfter(file);
			messages.add(getProgressMessage());
		}
	}

	@Test
	public void countsFinishedFilesAgainstTheMeasuredTree() throws Exception {
		for (int i = 0; i < 3; i++) {
			tmp.newFile("f" + i);
		}
		Progress progress = new Progress();
		progress.setBaseFile(tmp.getRoot());
		progress.exec();

		assertEquals(3, progress.getInfo().getSubfileCount());
		assertEquals(3, progress.getNumberFinish());
		// Progress is a fraction, 3 finished out of 3 measured gives 1.
		assertEquals(1f, progress.getProgress(), 0f);
		// The first finished file opens the speed window, so there is no speed yet.
		assertNull(progress.messages.get(0));
		String last = progress.messages.get(2);
		// The default template shows percent, speed, elapsed time and remaining time, and
		// remaining time is 0 once every file is done.
		assertTrue(last, last.startsWith("【进度：100%，速度：2文件/秒，已耗时：") && last.endsWith("预计剩余时间：0毫秒】"));

		// A custom template takes the same values by position: {0} is the percent and {1} the
		// speed.
		progress.setTemplatePrint("{0} {1}");
		assertEquals("100% 2", progress.getProgressMessage());
	}

}
