// Stand-in for EZRanksPro's EcoUtil: the short money format (1000 -> 1k, 2000000 -> 2M, 1234567.891 -> 1.23M).
package me.clip.ezrankspro.util;

import java.text.DecimalFormat;

public class EcoUtil {
	private static final String[] SUFFIXES = { "", "k", "M", "B", "T", "Q" };

	public static String fixMoney(double amount) {
		int i = 0;
		while (i < SUFFIXES.length - 1 && amount >= Math.pow(1000, i + 1)) i++;
		return new DecimalFormat("#.##").format(amount / Math.pow(1000, i)) + SUFFIXES[i];
	}
}
