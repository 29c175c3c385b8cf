/*
 * Adds progress tracking to the recursive walk. Before the walk, a FileInfo pass over the same
 * base file and filter counts the files. Each finished file then advances counters that the
 * progress getters read. getProgressMessage and printProgress build one line from progress, speed,
 * elapsed time and remaining time.
 */
package org.solvevik.easy.struct.file;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;

import org.solvevik.easy.struct.file.impl.FileInfo;
import org.solvevik.fast.format.FastFormatUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FileRecursiveExStruct extends FileRecursiveStruct {

	private final Logger LOG = LoggerFactory.getLogger(getClass());

	private FileInfo info;

	private int numberFinish;
	/**
	 * Counts files finished since stopwatch last reset it, not an average over the run.
	 */
	private int speed;
	private long timePointRecord;
	private long timePointStart;
	private DecimalFormat df;

	private String templatePrint = "【进度：{0}，速度：{1}文件/秒，已耗时：{2}，预计剩余时间：{3}】";

	@Override
	final protected void executeBefore() throws Exception {
		df = (DecimalFormat) DecimalFormat.getInstance();
		df.applyPattern("#.##%");

		info = new FileInfo();
		info.setBaseFile(super.getBaseFile());
		info.setFilenameFilter(super.getFilenameFilter());
		// The counting pass finishes before executeStart, so the total is known before any file is
		// worked.
		info.exec();
		LOG.info("{}", info);
		timePointStart = System.currentTimeMillis();

		executeStart();
	}

	protected void executeStart() throws Exception {
	};

	@Override
	protected void doWorkFileAfter(File file) {
		super.doWorkFileAfter(file);

		numberFinish++;
		speed++;

		stopwatch();
	}

	private void stopwatch() {
		long time_point_cur = System.currentTimeMillis();
		// timePointRecord starts at 0, so the first finished file resets speed; after that it
		// resets once 1000 ms or more have passed.
		if (time_point_cur - timePointRecord >= 1000) {
			timePointRecord = System.currentTimeMillis();
			speed = 0;
		}
	}

	public FileInfo getInfo() {
		return info;
	}

	public int getNumberFinish() {
		return numberFinish;
	}

	public int getSpeed() {
		return speed;
	}

	public long getTimeRemaining() {
		float remainingNumber = info.getSubfileCount() - numberFinish;
		// Remaining files divided by speed, in milliseconds: 150 left at speed 30 gives 5000.
		return (long) (remainingNumber / speed * 1000f);
	}

	public long getTimeRun() {
		return System.currentTimeMillis() - timePointStart;
	}

	public float getProgress() {
		// E.g. 25 of 200 files gives 0.125, shown as 12.5% by the #.##% pattern.
		return getNumberFinish() / (float) getInfo().getSubfileCount();
	}

	public void setTemplatePrint(String templatePrint) {
		this.templatePrint = templatePrint;
	}

	public String getProgressMessage() {
		String msg = null;
		// Both checks keep getTimeRemaining from dividing by a zero speed; otherwise null is
		// returned and printProgress logs nothing.
		if (getNumberFinish() > 0 && getSpeed() > 0) {
			String progress = df.format(getProgress());
			String time_run = FastFormatUnit.toAutoDateUnit(getTimeRun());
			String time_remaining = FastFormatUnit.toAutoDateUnit(getTimeRemaining());

			msg = MessageFormat.format(templatePrint, progress, getSpeed(), time_run, time_remaining);
		}
		return msg;
	}

	public void printProgress() {
		if (LOG.isInfoEnabled()) {
			String msg = getProgressMessage();
			if (msg != null) {
				LOG.info(msg);
			}
		}
	}

}
