// Stand-in for the share plug-in's receiver: only the field that the share job resets.
package dev.fluttercommunity.plus.share;

public class SharePlusPendingIntent {
	public static String a = "";
}
