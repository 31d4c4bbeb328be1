/*
 * Hosts the listening exercise for one lesson. start puts the BaiHocSentence into the intent under
 * "DATA", and onCreate reads it back, loads its audio into the bound VPlayAudio view and places a
 * ListenFragment built from the lesson. finish releases the shared audio controller before the
 * activity closes.
 */
package com.fendaria.ui.giaoTiep.luyenNghe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.utils.sound.VPlayAudio;

import generalUtils.storage.CacheDirs;
import generalUtils.ui.GeneralActivity;

public class ActivityLuyenNghe extends GeneralActivity {
	@BindView(R.id.vPlayAudio)
	VPlayAudio vPlayAudio;
	private BaiHocSentence lesson;

	public static void start(Activity activity, BaiHocSentence lesson) {
		Intent intent = new Intent(activity, ActivityLuyenNghe.class);
		intent.putExtra("DATA", lesson);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_luyen_nghe);

		ButterKnife.bind(this);

		// The lesson extra must be present, and sentenceId must be a decimal integer string, or
		// Integer.parseInt throws NumberFormatException.
		lesson = getIntent().getParcelableExtra("DATA");

		vPlayAudio
				.setPlayAudio(CacheDirs.resolvePath(lesson.audioUrl), false);
		// The lesson's note is passed as the fragment's filePath, which together with the parsed
		// sentenceId keys the stored progress.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layoutContent, ListenFragment
						.newInstance(lesson.sentences, lesson.note, Integer.parseInt(lesson.sentenceId))).commit();
	}

	@Override
	public void finish() {
		VPlayAudio.releaseController();
		super.finish();
	}
}
