/*
 * Launches the system speech recognizer and scores its result against an expected sentence;
 * request code 100 ties startRecognition to parseResult, which the caller runs from its activity
 * result. The remaining helpers report platform version and screen-size class.
 */
package generalUtils.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.speech.RecognizerIntent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.utils.Logger;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechUtils {
	public static void startRecognition(Activity activity) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Asks for free-form recognition in US English.
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toString());
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say something...");
		try {
			activity.startActivityForResult(intent, 100);
		} catch (final ActivityNotFoundException e) {
			// When no app can handle the recognition intent, a dialog says speech input is
			// unsupported.
			new MaterialDialog.Builder(activity)
					.content("Sorry! Your device doesn't support speech input")
					.positiveText("OK")
					.show();
		}
	}

	public static class RecognitionResult {
		public String bestMatch;
		public int score;
		public String query;
	}

	public static RecognitionResult parseResult(int requestCode, int resultCode, Intent data, String sentenceMeaning)  {
		// Stays null for any other request code, for a result other than OK, or for missing data.
		RecognitionResult result = null;
		switch (requestCode) {
			case 100:
				if (resultCode == Activity.RESULT_OK && null != data) {
					ArrayList<String> resultsArray = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					String bestMatch = null;
					// Starting at -1 means the first candidate always wins if its percent is 0 or
					// more.
					int bestPossible = -1;
					// An empty or missing candidate list gives null.
					if (resultsArray == null || resultsArray.size() == 0) return null;
					for (String word : resultsArray) {
						Logger.debug("google result: " + word);
						int percent = TextSimilarity.similarityPercent(word, sentenceMeaning);

						// Strictly greater keeps the earlier candidate on a tie, e.g. scores 70,
						// 85, 85 keep the second.
						if (percent > bestPossible) {
							bestMatch = word;
							bestPossible = percent;
						}
					}

					// prepare return value
					result = new RecognitionResult();
					result.query = sentenceMeaning;
					result.score = bestPossible;
					result.bestMatch = bestMatch;
				}
				break;
		}
		return result;
	}

	/**
	 * Returns <code>true</code> if the system is <em>Android 3.0 (Honeycomb)</em> or greater.
	 */
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Returns <code>true</code> if the system is <em>Android 4.1 (Jelly Bean)</em> or greater.
	 */
	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Returns <code>true</code> if the screen layout size is <em>LARGE</em> or <em>XLARGE</em>.
	 */
	public static boolean isTablet(Context context) {
		// Masks out the size bits of the screen layout, counting both LARGE and XLARGE as tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Returns the screen layout size.
	 */
	public static int getScreenSizeLayout(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
