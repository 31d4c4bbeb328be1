/*
 * Combines the sentence-scoring view with a recorder so learners can record their own voice and
 * play it back. The embedded VLuyenNoiOnly comes from the inflated layout, and the data and
 * callback setters just forward to it. The record and play buttons each toggle: onRecordClicked
 * starts or stops the AudioRecorder, onPlayClicked starts or stops a MediaPlayer on the recorder's
 * output file, and both end in updateButtons. updateButtons derives both buttons' look from the
 * recorder state and the player. Leaving the window stops recording and releases the player.
 */
package com.valravan.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alraRix.BaseApplication;
import com.valravan.R;
import com.valravan.recording.AudioRecorder;

public class VLuyenNoiPro extends LinearLayout {
	/**
	 * Bound from the inflated layout rather than created here, so it exists only after setup runs
	 * outside edit mode.
	 */
	VLuyenNoiOnly speakOnlyView;

	LinearLayout playRecordButton;// button bụi (viên tròn) để nghe lại play
	ImageView playRecordIcon;
	TextView playRecordLabel;

	LinearLayout recordButton;// button bụi (viên tròn) để record
	ImageView recordIcon;
	TextView recordLabel;

	private AudioRecorder audioRecorder;     // Recording
	/**
	 * Null when nothing is loaded; a finished player is kept and released on the next tap or on
	 * detach.
	 */
	private MediaPlayer player;              // Playback of the recording

	public static VLuyenNoiPro show(Context context, String sentenceHtml, String audioPath) {
		// Passes no plain text, so the target is taken from the HTML with its tags stripped.
		return showInDialog(context, sentenceHtml, null, audioPath);
	}
	/**
	 * Builds the view, fills it and shows it as the custom content of a dialog with a single
	 * positive button; the view is returned so the caller can attach callbacks or start listening.
	 */
	public static VLuyenNoiPro showInDialog(Context context, String sentenceHtml, String sentenceText, String audioPath) {
		VLuyenNoiPro vLuyenNoiPro = new VLuyenNoiPro(context);
		vLuyenNoiPro.setData(sentenceHtml, sentenceText, audioPath);
		new MaterialDialog.Builder(context)
				.customView(vLuyenNoiPro, false)
				.positiveText(R.string.dong)
				.show();
		return vLuyenNoiPro;
	}

	public VLuyenNoiPro(Context context) {
		super(context);
		setup(context, null);
	}

	public VLuyenNoiPro(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context, attrs);
	}

	private void setup(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.v_luyen_noi_pro, this);
		// In the layout editor no views are bound and no recorder is made.
		if (isInEditMode()) return;

		bindViews();

		initRecorder();
	}

	private void bindViews() {
		speakOnlyView = findViewById(R.id.vLuyenNoiOnly);

		playRecordIcon = findViewById(R.id.imvPlayRecord);
		playRecordLabel = findViewById(R.id.tvPlayRecord);
		playRecordButton = findViewById(R.id.btnPlayRecord);

		recordIcon = findViewById(R.id.imvRecord);
		recordLabel = findViewById(R.id.tvRecord);
		recordButton = findViewById(R.id.btnRecord);

		recordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onRecordClicked();
			}
		});

		playRecordButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onPlayClicked();
			}
		});
	}

	public void setData(String sentenceHtml, String sentenceText, String audioPath) {
		speakOnlyView.setData(sentenceHtml, sentenceText, audioPath);
	}

	public void setCallbackUpdateResult(VLuyenNoiOnly.UpdateResultCallback updateCallback) {
		speakOnlyView.setCallbackUpdateResult(updateCallback);
	}

	public void startListening() {
		speakOnlyView.startListening();
	}

	public void setEnablePhatAmTuDo() {
		speakOnlyView.setEnablePhatAmTuDo();
	}

	private void initRecorder() {
		audioRecorder = new AudioRecorder();
		// Sets the initial look; with no recording yet, the play button starts disabled.
		updateButtons();
	}

	//============== RECORD AND PLAYING PART ========================================================================================
	// handle record
	private void onRecordClicked() {
		// A second tap on the record button stops the running recording.
		if (audioRecorder.isRecording()) {
			audioRecorder.stopRecording();
			updateButtons();
		}
		else {
			// Starts recording into the fixed cache path, going through a permission-aware call;
			// the runnable refreshes the buttons.
			audioRecorder.startRecordingWithPermission(getContext(), getRecordPath(), new Runnable() {
				@Override
				public void run() {
					updateButtons();
				}
			});
		}
	}

	private void onPlayClicked() {
		if (player != null) {
			// A tap during playback stops it, so the play button also works as a toggle.
			if (player.isPlaying()) {
				player.release();
				player = null;
				updateButtons();
				return;
			}
			else {
				// A finished player is released so each play starts from a fresh player.
				player.release();
				player = null;
			}
		}

		// Nothing is played until the recorder has an output path.
		if (audioRecorder.outputPath != null) {
			player = new MediaPlayer();

			try {
				player.setDataSource(audioRecorder.outputPath);
				// Prepares synchronously, so an error in the file shows up before start and is
				// handled by the catch.
				player.prepare();
				// The label returns to "play" when playback finishes. The player is kept until the
				// next tap or until the view leaves the window.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						updateButtons();
					}
				});
				player.start();
				updateButtons();
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the half-made player is dropped so the next tap starts clean.
				player.release();
				player = null;
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The recorder and the playback player are released when the view leaves the window, e.g.
		// when its dialog closes.
		super.onDetachedFromWindow();
		// The recorder is null in the layout editor.
		if (isInEditMode()) return;
		audioRecorder.stopRecording();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private void updateButtons() {
		// Three states: while recording, playback is disabled and dimmed to 40%; with no recording
		// yet it is disabled too; otherwise it is enabled and shows a pause icon only while the
		// player is playing.
		if (audioRecorder.isRecording()) {
			// pause button
			recordIcon.setImageResource(R.drawable.app_pause_record_btn);
			recordLabel.setText(R.string.Dung);
			// no play button
			playRecordIcon.setImageResource(R.drawable.circle_play_gray);
			playRecordLabel.setText(R.string.nghe_lai);
			playRecordButton.setEnabled(false);
			playRecordButton.setAlpha(0.4f);
		}
		else {
			recordIcon.setImageResource(R.drawable.app_record_btn);
			recordLabel.setText(R.string.Ghi_am);
			//check if play back
			if (audioRecorder.outputPath == null) {
				playRecordIcon.setImageResource(R.drawable.circle_play_gray);
				playRecordLabel.setText(R.string.nghe_lai);
				playRecordButton.setEnabled(false);
				playRecordButton.setAlpha(0.4f);
			}
			else {
				playRecordButton.setEnabled(true);
				playRecordButton.setAlpha(1f);

				if (player != null && player.isPlaying()) {
					playRecordIcon.setImageResource(R.drawable.circle_pause_gray);
					playRecordLabel.setText(R.string.Dung);
				}
				else {
					playRecordIcon.setImageResource(R.drawable.circle_play_gray);
					playRecordLabel.setText(R.string.nghe_lai);
				}
			}
		}
	}

	//==============Helper =====================================================================================================
	private String getRecordPath() {
		// Every recording is given this same cache file path.
		return BaseApplication.getInstance().getCacheDir().getAbsolutePath() + "/record_tmp.3gpp";
	}
}
