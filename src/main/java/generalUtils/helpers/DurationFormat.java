/*
 * Turns a millisecond count into a zero-padded minutes:seconds string, e.g. 125000 ms gives
 * "02:05".
 */
package generalUtils.helpers;

/**
 * Formats a duration in milliseconds as mm:ss
 */
public class DurationFormat {

	public static String formatDuration(long durationMillis) {
		String second = "", minuteString = "";
		long longSeconds = durationMillis / 1000 % 60;
		if (longSeconds >= 10) second += longSeconds;
		else second += ("0" + longSeconds);

		// Minutes are not wrapped at 60, so 6000000 ms gives "100:00".
		long longMinute = (durationMillis - longSeconds) / 1000 / 60; // minute
		if (longMinute >= 10) minuteString += longMinute;
		else minuteString += ("0" + longMinute);

		return minuteString + ":" + second;
	}
}
