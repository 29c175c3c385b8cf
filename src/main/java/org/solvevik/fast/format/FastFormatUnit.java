package org.solvevik.fast.format;

import java.text.DecimalFormat;

/**
 * Prints a value in the largest unit in which it is at least 1, with at most two decimals.
 */
public class FastFormatUnit {

	private static final String[] FILE_SIZE_UNITS = { "B", "KB", "MB", "GB", "TB" };
	private static final long[] FILE_SIZE_STEPS = { 1024, 1024, 1024, 1024 };

	private static final String[] DATE_UNITS = { "毫秒", "秒", "分钟", "小时", "天" };
	private static final long[] DATE_STEPS = { 1000, 60, 60, 24 };

	/**
	 * @param size bytes, for example 1536 gives "1.5KB"
	 */
	public static String toAutoFileSizeUnit(long size) {
		return toAutoUnit(size, FILE_SIZE_STEPS, FILE_SIZE_UNITS);
	}

	/**
	 * @param time milliseconds, for example 90000 gives "1.5分钟"
	 */
	public static String toAutoDateUnit(long time) {
		return toAutoUnit(time, DATE_STEPS, DATE_UNITS);
	}

	private static String toAutoUnit(long value, long[] steps, String[] units) {
		double number = value;
		int unit = 0;
		while (unit < steps.length && number >= steps[unit]) {
			number /= steps[unit];
			unit++;
		}
		// A new DecimalFormat each call: worker threads print progress at the same time.
		return new DecimalFormat("#.##").format(number) + units[unit];
	}

}
