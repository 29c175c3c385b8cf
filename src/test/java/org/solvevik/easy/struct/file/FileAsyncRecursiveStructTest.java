/*
 * Runs FileAsyncRecursiveStruct over a temporary folder holding 20 files and one empty subfolder.
 * It checks that every file is worked exactly once and that all of this work is done before
 * executeEnd runs. Workers sleeps on each file so the workers overlap. It records names in
 * synchronized lists because several threads add to them at once. It throws for the file named
 * bad, and it takes its counts inside executeEnd.
 */
package org.solvevik.easy.struct.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAsyncRecursiveStructTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Works each file slowly; the file named bad throws. */
	static class Workers extends FileAsyncRecursiveStruct {
		final List<String> worked = Collections.synchronizedList(new ArrayList<String>());
		final List<String> handled = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * These are set inside executeEnd, so they show how much work was done before the end hook
		 * ran, not afterwards.
		 */
		int workedAtEnd;
		int finishedAtEnd;

		protected void init() {
		}

		protected void doAsyncWorkFile(File file) throws Exception {
			Thread.sleep(5);
			worked.add(file.getName());
			if (file.getName().equals("bad")) {
				throw new IllegalStateException("bad file");
			}
		}

		protected void doWorkFileExceptionHandle(File file) {
			handled.add(file.getName());
		}

		protected void executeEnd() {
			workedAtEnd = worked.size();
			finishedAtEnd = getNumberFinish();
		}
	}

	@Test
	public void everyFileIsWorkedOnceBeforeTheEnd() throws Exception {
		// bad is worked like any other file, so it is expected too; the loop adds f0 to f18 for 20
		// names in all.
		List<String> names = new ArrayList<String>(Arrays.asList("bad"));
		for (int i = 0; i < 19; i++) {
			names.add("f" + i);
			tmp.newFile("f" + i);
		}
		// An empty subfolder must add no name to worked.
		tmp.newFolder("sub");
		new File(tmp.getRoot(), "bad").createNewFile();
		Workers workers = new Workers();
		workers.setBaseFile(tmp.getRoot());
		workers.exec();

		Collections.sort(names);
		Collections.sort(workers.worked);
		assertEquals(names, workers.worked);
		assertEquals(20, workers.workedAtEnd);
		assertEquals(Arrays.asList("bad"), workers.handled);
		// 19, not 20: the file that threw went to doWorkFileExceptionHandle and is not counted as
		// finished.
		assertEquals(19, workers.finishedAtEnd);
	}

}
