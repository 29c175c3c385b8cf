/*
 * Tests FileRecursiveStruct: the depth-first order of its hooks, the filename filter, stopping
 * through interrupt, and the need for a base file. Recorder logs each hook call as "hook name".
 * Each directory is wrapped by directoryBefore and directoryAfter around its children. Each file
 * gets fileBefore, the work, the exception handler only if the work throws, and then fileAfter.
 */
package org.solvevik.easy.struct.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileRecursiveStructTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Records each hook; a file named bad* throws, a file named stop* sets interrupt. */
	static class Recorder extends FileRecursiveStruct {
		final List<String> calls = new ArrayList<String>();

		protected void init() {
		}

		protected void executeBefore() {
		}

		protected void executeAfter() {
		}

		protected void doWorkDirectoryBefore(File file) {
			calls.add("directoryBefore " + file.getName());
		}

		protected void doWorkDirectoryAfter(File file) {
			calls.add("directoryAfter " + file.getName());
		}

		protected void doWorkFileBefore(File file) {
			calls.add("fileBefore " + file.getName());
		}

		protected void doWorkFile(File file) throws Exception {
			calls.add("file " + file.getName());
			// This is set on every file, so interrupt stays true only after a file whose name
			// starts with stop.
			interrupt = file.getName().startsWith("stop");
			if (file.getName().startsWith("bad")) {
				throw new IOException("bad file");
			}
		}

		protected void doWorkFileAfter(File file) {
			calls.add("fileAfter " + file.getName());
		}

		protected void doWorkFileExceptionHandle(File file) {
			calls.add("handle " + file.getName());
		}
	}

	/**
	 * A null filter lists every name.
	 */
	private Recorder walk(File base, FilenameFilter filter) throws Exception {
		Recorder recorder = new Recorder();
		recorder.setBaseFile(base);
		recorder.setFilenameFilter(filter);
		recorder.exec();
		return recorder;
	}

	@Test
	public void walksDepthFirstAndHandsAFailedFileOn() throws Exception {
		new File(tmp.newFolder("base", "sub"), "bad.txt").createNewFile();
		// The failed file still gets its after-hook once the handler has run, and both directories
		// are then closed in reverse order.
		assertEquals(Arrays.asList("directoryBefore base", "directoryBefore sub", "fileBefore bad.txt", "file bad.txt",
				"handle bad.txt", "fileAfter bad.txt", "directoryAfter sub", "directoryAfter base"),
				walk(new File(tmp.getRoot(), "base"), null).calls);
	}

	@Test
	public void filterLimitsWhatIsListed() throws Exception {
		tmp.newFile("a.txt");
		tmp.newFile("b.log");
		// Only names ending in .txt are accepted, so b.log is never worked.
		List<String> calls = walk(tmp.getRoot(), new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".txt");
			}
		}).calls;
		assertEquals(true, calls.contains("file a.txt"));
		assertEquals(false, calls.contains("file b.log"));
	}

	@Test
	public void interruptStopsTheWalk() throws Exception {
		for (int i = 0; i < 3; i++) {
			tmp.newFile("stop" + i);
		}
		List<String> calls = walk(tmp.getRoot(), null).calls;
		// There are 5 calls: directoryBefore for the root, then fileBefore, file and fileAfter for
		// whichever stop file comes first, then directoryAfter. The walk stops after the
		// interrupting file but still closes the directory it was in.
		assertEquals(5, calls.size());
		assertEquals("directoryAfter " + tmp.getRoot().getName(), calls.get(4));
	}

	/**
	 * Calling exec without a base file must throw AssertionError.
	 */
	@Test(expected = AssertionError.class)
	public void noBaseFileFails() throws Exception {
		walk(null, null);
	}

}
