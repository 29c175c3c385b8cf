/*
 * Walks a file tree depth-first from baseFile as the execute step. It calls directory hooks around
 * each folder's children and file hooks around doWorkFile for each file. An exception from
 * doWorkFile is logged and passed to doWorkFileExceptionHandle, and doWorkFileAfter still runs. An
 * optional FilenameFilter limits which entries are listed.
 */
package org.solvevik.easy.struct.file;

import java.io.File;
import java.io.FilenameFilter;

import org.junit.Assert;
import org.solvevik.easy.struct.base.Executor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileRecursiveStruct extends Executor {

	private final Logger LOG = LoggerFactory.getLogger(getClass());

	private FilenameFilter filenameFilter;
	private File baseFile;

	@Override
	protected void execute() {
		// Assert throws AssertionError when baseFile is unset, before any hook runs.
		Assert.assertNotNull("baseFile不能为空！", baseFile);
		doWork(baseFile);
	}

	final protected void doWork(File file) {
		if (file.isDirectory()) {
			doWorkDirectoryBefore(file);
			doWorkDirectory(file);
			doWorkDirectoryAfter(file);
		} else {
			doWorkFileBefore(file);
			try {
				doWorkFile(file);
			} catch (Exception e) {
				LOG.error("处理文件时发生异常，存在问题的文件为：" + file, e);
				doWorkFileExceptionHandle(file);
			}
			doWorkFileAfter(file);
		}
	}

	final protected void doWorkDirectory(File file) {
		File[] files = null;
		if (filenameFilter == null) {
			files = file.listFiles();
		} else {
			// The filter is applied to every entry, folders included, so a rejected folder name
			// skips that folder's whole subtree.
			files = file.listFiles(filenameFilter);
		}
		// listFiles returns null when the directory cannot be read
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Checked before each child; every enclosing loop then returns too, while
			// doWorkDirectoryAfter still runs for each folder already opened.
			if (interrupt) {
				LOG.debug("doWork执行后，流程被中断。");
				return;
			}
			doWork(f);
		}
	}

	protected void doWorkDirectoryBefore(File file) {
	}

	protected void doWorkDirectoryAfter(File file) {
	}

	abstract protected void doWorkFile(File file) throws Exception;

	protected void doWorkFileBefore(File file) {
		LOG.debug("开始处理文件：{}", file);
	}

	protected void doWorkFileAfter(File file) {
		LOG.debug("文件处理完成：{}", file);
	}

	protected void doWorkFileExceptionHandle(File file) {
		LOG.debug("处理异常文件：{}", file);
	}

	public FilenameFilter getFilenameFilter() {
		return filenameFilter;
	}

	public void setFilenameFilter(FilenameFilter filenameFilter) {
		this.filenameFilter = filenameFilter;
	}

	public File getBaseFile() {
		return baseFile;
	}

	public void setBaseFile(File baseFile) {
		this.baseFile = baseFile;
	}

}
