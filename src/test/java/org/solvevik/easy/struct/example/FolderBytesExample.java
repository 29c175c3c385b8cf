/*
 * Adds up the bytes of every file under a folder, reading each file on the worker threads of
 * FileAsyncRecursiveStruct and printing progress after each file. The folder is the first
 * argument, or the current directory when none is given. The total is shared by all workers, so it
 * is an AtomicLong. The after-file hook is synchronized, so only one thread at a time runs it for
 * this object.
 */
package org.solvevik.easy.struct.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

import org.solvevik.easy.struct.file.FileAsyncRecursiveStruct;

/**
 * Reads every file under the folder given as the first argument on worker threads and adds up its
 * bytes.
 */
public class FolderBytesExample extends FileAsyncRecursiveStruct {

	private final AtomicLong bytes = new AtomicLong();

	public static void main(String[] args) throws Exception {
		FolderBytesExample example = new FolderBytesExample();
		example.setBaseFile(new File(args.length > 0 ? args[0] : "."));
		example.exec();
	}

	@Override
	protected void init() {
	}

	@Override
	protected void doAsyncWorkFile(File file) throws Exception {
		byte[] buffer = new byte[8192];
		try (InputStream in = new FileInputStream(file)) {
			// read returns -1 at end of stream. With a non-empty buffer it blocks rather than
			// returning 0, so the loop ends only at the end of the file.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.addAndGet(n);
			}
		}
	}

	@Override
	protected synchronized void doAsyncWorkFileAfter(File file) {
		// The inherited behaviour of this hook is kept, and progress is printed only after it.
		super.doAsyncWorkFileAfter(file);
		printProgress();
	}

	@Override
	protected void executeEnd() {
		System.out.println("Read " + getNumberFinish() + " files, " + bytes.get() + " bytes in all.");
	}

}
