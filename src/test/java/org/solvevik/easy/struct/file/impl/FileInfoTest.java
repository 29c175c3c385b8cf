/*
 * Checks FileInfo's measurement of a folder tree and of a single file, including the text its
 * toString produces. Files are written with a set number of zero bytes so their sizes are known.
 */
package org.solvevik.easy.struct.file.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileInfoTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File newFile(File folder, String name, int length) throws Exception {
		File file = new File(folder, name);
		Files.write(file.toPath(), new byte[length]);
		return file;
	}

	private FileInfo measure(File base) throws Exception {
		FileInfo info = new FileInfo();
		info.setBaseFile(base);
		info.exec();
		return info;
	}

	@Test
	public void measuresAFolderWithoutItself() throws Exception {
		File base = tmp.newFolder("base");
		newFile(tmp.newFolder("base", "one"), "a", 10);
		newFile(tmp.newFolder("base", "two"), "b", 20);
		newFile(base, "c", 2000);
		FileInfo info = measure(base);
		// The size is 10 + 20 + 2000 = 2030 bytes. The counts leave out base itself, giving 2
		// subdirectories (one, two) and 3 files.
		assertEquals(2030, info.getSize());
		assertEquals(3, info.getSubfileCount());
		assertEquals(2, info.getSubdirectoryCount());
		// 2030 / 1024 = 1.982..., which FastFormatUnit prints with two decimals as 1.98KB.
		assertEquals("【文件夹:base;大小:1.98KB;子目录:2;子文件:3】", info.toString());
	}

	@Test
	public void measuresOneFile() throws Exception {
		// A plain file is measured as itself: its own size and one subfile.
		FileInfo info = measure(newFile(tmp.getRoot(), "c", 2000));
		assertEquals(2000, info.getSize());
		assertEquals(1, info.getSubfileCount());
		// 2000 / 1024 = 1.953..., which prints as 1.95KB.
		assertEquals("【文件名:c;大小:1.95KB】", info.toString());
	}

}
