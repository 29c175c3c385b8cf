/*
 * Walks the tree from baseFile to total the file sizes and count the files and subfolders, then
 * reports them through toString. exec runs init and then the walk, with empty before and after
 * steps. Each directory is counted after its children; each file adds its length and one to the
 * file count. The counters are never reset, so a second exec adds to the previous totals.
 */
package org.solvevik.easy.struct.file.impl;

import java.io.File;
import java.text.MessageFormat;

import org.solvevik.easy.struct.file.FileRecursiveStruct;
import org.solvevik.fast.format.FastFormatUnit;

/**
 * 文件信息
 * @see FileInfo#toString()
 */
public class FileInfo extends FileRecursiveStruct {

	private long size;
	private int subfileCount;
	private int subdirectoryCount;

	private String templateFileToString = "【文件名:{0};大小:{1}】";
	private String templateDirectoryToString = "【文件夹:{0};大小:{1};子目录:{2};子文件:{3}】";

	/**
	 * A base folder is later counted by doWorkDirectoryAfter, so this pre-decrement leaves it out.
	 * For example, a folder with 2 subfolders ends with subdirectoryCount 2. A base file counts as
	 * the one file that is walked.
	 */
	@Override
	public void init() {
		if (super.getBaseFile().isDirectory()) {
			subdirectoryCount--;
		}
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getSubfileCount() {
		return subfileCount;
	}

	public void setSubfileCount(int subfileCount) {
		this.subfileCount = subfileCount;
	}

	public int getSubdirectoryCount() {
		return subdirectoryCount;
	}

	public void setSubdirectoryCount(int subdirectoryCount) {
		this.subdirectoryCount = subdirectoryCount;
	}

	public void addSelfSubdirectoryCount() {
		this.subdirectoryCount++;
	}

	public void addSelfSubfileCount() {
		this.subfileCount++;
	}

	public void addSelfSize(long size) {
		this.size += size;
	}

	@Override
	public String toString() {
		String msg = null;
		if (super.getBaseFile().isDirectory()) {// 文件夹
			// E.g. a folder with 2 subfolders holding 6 files of 100 bytes each fills this
			// template with 2 subdirectories, 6 files and 600 bytes formatted by FastFormatUnit.
			msg = MessageFormat.format(templateDirectoryToString, super.getBaseFile().getName(), FastFormatUnit.toAutoFileSizeUnit(size), subdirectoryCount, subfileCount);
		} else {// 文件
			// A plain base file uses the shorter template, with name and size only.
			msg = MessageFormat.format(templateFileToString, super.getBaseFile().getName(), FastFormatUnit.toAutoFileSizeUnit(size));
		}
		return msg;
	}

	@Override
	protected void doWorkDirectoryAfter(File file) {
		addSelfSubdirectoryCount();
	}

	@Override
	protected void doWorkFile(File file) throws Exception {
		addSelfSize(file.length());
		addSelfSubfileCount();
	}

	@Override
	protected void executeBefore() {
	}

	@Override
	protected void executeAfter() {
	}

}
