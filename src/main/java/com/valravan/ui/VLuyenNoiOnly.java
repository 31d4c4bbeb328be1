/*
 * Shows one practice sentence, plays a model of it and scores the learner's spoken attempt.
 * setData stores the target text and an optional audio path. The play button goes through
 * playSentence, which uses the audio file when there is one and text-to-speech otherwise. The mic
 * button calls startListening, which hands the target text to a SpeechRecognizerHelper; the helper
 * reports back through onReady and onResult, which colour the heard text and notify the optional
 * pass and update callbacks. When free input is enabled, the text typed in sentenceEdit replaces
 * the target before each play and each listen.
 */
package com.valravan.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alraRix.BaseApplication;
import com.alraRix.async.DataCallback;
import com.alraRix.utils.Logger;
import com.melvaTo.SoundImagePlayer;
import com.melvaTo.TextSpeaker;
import com.valravan.R;
import com.valravan.recording.SpeechRecognizerHelper;

public class VLuyenNoiOnly extends LinearLayout implements SpeechRecognizerHelper.ResultCallback {
	TextView correctText; // xanh đúng
	TextView wrongText; // đỏ sai
	ImageView speakButton; // button mic để bấm ghi âm
	EditText sentenceEdit; // edit text bé bé ở bên cạnh speaker
	ImageView playAudioButton; // button để phát audio mẫu
	TextView recordingLabel; // nhãn trạng thái ghi âm
	TextView userSpeakText; // view hiển thị text người dùng nói vào
	/**
	 * Created only outside the layout editor, so it stays null in edit mode; onDetachedFromWindow
	 * checks for that.
	 */
	private SpeechRecognizerHelper recognizer;

	// data passed from outside
	private String sentenceText;
	private String audioPath; // audio path or can be null
	/**
	 * Set by the four-argument setData; the three-argument form resets it to null, so then no pass
	 * or fail is reported.
	 */
	private DataCallback<Boolean> passCallback = null;
	/**
	 * Receives every recognition result with its raw score, whether or not it passes.
	 */
	private UpdateResultCallback updateCallback = null;

	public void setCallbackUpdateResult(UpdateResultCallback updateCallback) { this.updateCallback = updateCallback; }

	public interface UpdateResultCallback {
		void onUpdateResult(String speakText, int score);
	}

	public VLuyenNoiOnly(Context context) {
		super(context);
		setup(context, null);
	}

	public VLuyenNoiOnly(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs);
	}

	private void setup(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.v_luyen_noi_only, this);
		// The layout editor stops here, leaving the views unbound and the recognizer null.
		if (isInEditMode()) return;

		bindViews();

		recordingLabel.setText(R.string.tap_to_speak);
		recognizer = new SpeechRecognizerHelper();
	}

	public void setData(String sentenceHtml, String sentenceText, String audioPath) {
		setData(sentenceHtml, sentenceText, audioPath, null);
	}
	public void setData(String sentenceHtml, String sentenceText, String audioPath, DataCallback<Boolean> passCallback) {
		this.passCallback = passCallback;
		// With no plain text given, the target is the HTML with its tags stripped, e.g.
		// "<b>Hello</b> there" becomes "Hello there"; the styled HTML is still what the edit box
		// shows.
		if (TextUtils.isEmpty(sentenceText))
			this.sentenceText = Html.fromHtml(sentenceHtml).toString(); // remove html tag in text
		else
			this.sentenceText = sentenceText;

		this.audioPath = audioPath;

		sentenceEdit.setText(Html.fromHtml(sentenceHtml));
		// Clears any result left from a previous sentence.
		userSpeakText.setText("");
	}

	private void bindViews() {
		sentenceEdit = findViewById(R.id.edtSentence);
		userSpeakText = findViewById(R.id.tvUserSpeak);

		correctText = findViewById(R.id.tvXanhDung);
		correctText.setText(Html.fromHtml(BaseApplication.getResString(R.string.xanh_dung)));

		wrongText = findViewById(R.id.tvDoSai);
		wrongText.setText(Html.fromHtml(BaseApplication.getResString(R.string.do_sai)));

		speakButton = findViewById(R.id.btnSpeak);
		playAudioButton = findViewById(R.id.btnPlayAudio);
		recordingLabel = findViewById(R.id.tvRecording);

		playAudioButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSentence(null);
			}
		});

		speakButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startListening();
			}
		});
	}

	private void playSentence(final MediaPlayer.OnCompletionListener onCompletionListener) {
		// Without an audio file the sentence is spoken by text-to-speech instead.
		if (TextUtils.isEmpty(audioPath)) {  // không có dữ liệu để play audio
			// In free input mode the learner's typed text becomes the target.
			if (sentenceEdit.isEnabled()) sentenceText = sentenceEdit.getText().toString().trim();
			// The completion listener is used only when there is no text either; it is then called
			// after 2000 ms with a null player, so a caller waiting on it still goes on.
			if (sentenceText != null)
				TextSpeaker.speak(sentenceText);
			else if (onCompletionListener != null) {
				// giả lập là đã play sound xong sau 2 giây
				BaseApplication.getMainHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						onCompletionListener.onCompletion(null);
					}
				}, 2000);
			}
			return;
		}
		// Plays the file, passing the button and its idle and active drawables along with the
		// listener.
		SoundImagePlayer.play(audioPath, playAudioButton, R.drawable.audio_large_ic, R.drawable.audio_large_ic_active, onCompletionListener);
	}

	public void startListening() {
		// A tap while listening stops the session, so the mic button acts as a toggle.
		if (stopIfListening()) return;

		// Takes the typed text as the target and clears focus from the box before listening
		// starts.
		if (sentenceEdit.isEnabled()) {
			sentenceText = sentenceEdit.getText().toString().trim();
			sentenceEdit.clearFocus();
		}

		// The runnable clears the text shown for the previous attempt.
		recognizer.startListeningWithCallback(getContext(), this, sentenceText, new Runnable() {
			@Override
			public void run() {
				userSpeakText.setText("");
			}
		});
	}

	// call callback to parent when result is finished to check, update sth
	@Override
	public boolean onResult(String bestMatch, int score) {
		// Shows what was heard and reports it to the update callback before judging it.
		Logger.debug("updateResultAndReturnIfFinish: speakText = " + bestMatch);
		userSpeakText.setText(bestMatch);

		if (updateCallback != null) {
			updateCallback.onUpdateResult(bestMatch, score);
		}

		// check if finish? (pass when score is above 80)
		boolean finish = false;
		// A score must be strictly above 80 to pass: 81 passes and turns blue, 80 fails and turns
		// red, and passCallback gets true or false to match.
		if (score > 80) {
			if (passCallback != null) passCallback.onData(true);
			userSpeakText.setTextColor(Color.BLUE);
			finish = true;
		}
		else {
			userSpeakText.setTextColor(Color.RED);
			if (passCallback != null) passCallback.onData(false);
		}

		// back to ready state
		speakButton.setImageResource(R.drawable.mic_blue);
		// Whatever the result, the mic returns to its idle icon and prompt; the return value tells
		// the recognizer whether the attempt passed.
		recordingLabel.setText(R.string.tap_to_speak);

		return finish;
	}

	@Override
	public void onReady() {
		// The red mic and label mark that the recognizer is now listening.
		speakButton.setImageResource(R.drawable.mic_red);
		recordingLabel.setText(R.string.dang_thu_giong_noi);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops any sample still playing and any listening session so neither outlives the view.
		super.onDetachedFromWindow();
		// stop play
		SoundImagePlayer.stop(true);
		// stop listening (no recognizer in the layout editor)
		if (recognizer != null) recognizer.stop();
	}

	// if listening, stops it and returns true
	public boolean stopIfListening() {
		// Reads the helper's listening flag directly, and resets the mic to idle only when it
		// actually stopped something.
		if (recognizer.listening) {
			recognizer.stop();
			speakButton.setImageResource(R.drawable.mic_blue);
			recordingLabel.setText(R.string.tap_to_speak);
			return true;
		}
		return false;
	}

	public void setEnablePhatAmTuDo() {
		// make EditText enable
		sentenceEdit.setHint(R.string.hint_phat_am_tu_do);
		// Enabling the box is what switches playSentence and startListening to read their target
		// from it.
		sentenceEdit.setEnabled(true);
		sentenceEdit.requestFocus();
	}
}
