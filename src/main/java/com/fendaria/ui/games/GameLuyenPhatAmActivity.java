/*
 * An Android activity that runs a spelling game over a shuffled vocabulary list passed in by
 * intent: the player taps letters on an on-screen keyboard and each one must match the next letter
 * of the current word. All views except the life icons, start button and banner are built in code
 * once the root has real dimensions. A tap on the start or audio button runs startGame and
 * loadCurrentWord. Each key goes through handleKeyPress, which updates the masked word, and after
 * the last letter showNextWord waits and animates into the next loadCurrentWord. Finishing the
 * list opens the results screen, while losing all lives shows a dialog that calls resetGame;
 * currentIndex, targetChars, typedCount and livesLeft are shared by all these steps.
 */
package com.fendaria.ui.games;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;

import generalUtils.ads.banner.AdsHelper;
import generalUtils.helpers.AndroidUtils;
import generalUtils.helpers.SpeechUtils;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;

public class GameLuyenPhatAmActivity extends GeneralActivity
{
	// audio
	private Button audioButton;
	// word
	private TextView wordText;
	private View resultIndicator;
	private TextView progressText;
	private Button startButton;
	private FrameLayout adsLayout;
	// vocabulary list
	private ArrayList<VocabularyObj> vocabularyList;
	// lives
	private int livesLeft;
	private View lifeIcon1;
	private View lifeIcon2;
	private View lifeIcon3;
	// current index of vocabularyList
	private int currentIndex;
	// show next word handler
	Handler handler = new Handler();
	
	/**
	 * Height of the word strip and progress box, set in setupLayout; half of it is how far the
	 * word slides up and back between words.
	 */
	private int slideDistance;
	/**
	 * Letters of the current word; null before the first start and after resetGame, which makes
	 * key presses show a hint instead of being checked.
	 */
	private char[] targetChars;
	private char[] maskedChars;
	/**
	 * Number of leading letters matched so far; once it equals targetChars.length, further key
	 * presses are ignored until loadCurrentWord resets it.
	 */
	private int typedCount;
	/**
	 * Counts fully spelled words; it is reset on start and reset and is not read anywhere in this
	 * class.
	 */
	private int correctCount;
	
	FrameLayout rootLayout;
	private Session session;

	/**
	 * The list and session travel as the "DATA" and "ID" extras that onCreate reads back.
	 */
	public static void launch(Context context, ArrayList<VocabularyObj> vocabularyList, Session session) {
		Intent intent = new Intent(context, GameLuyenPhatAmActivity.class);
		intent.putParcelableArrayListExtra("DATA", vocabularyList);
		intent.putExtra("ID", session);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_luyen_tu);
		
		// get vocabulary list
		Intent intent = getIntent();
		vocabularyList = intent.getParcelableArrayListExtra("DATA");
		// Shuffles in place, so each launch plays the words in a new order.
		Collections.shuffle(vocabularyList);
		session = intent.getParcelableExtra("ID");
		
		// setup layout
		rootLayout = findViewById(com.payment.R.id.root);
		rootLayout.setBackgroundResource(R.drawable.bg_tuvung);
		livesLeft = 3;
		// -1 marks that no game has started; the audio button checks it to decide between starting
		// and replaying.
		currentIndex = -1;
		
		// life
		lifeIcon1 = findViewById(R.id.v1);
		lifeIcon2 = findViewById(R.id.v2);
		lifeIcon3 = findViewById(R.id.v3);
		
		startButton = findViewById(R.id.btn_start);
		// The root's width and height are zero until the first layout pass, so the dynamic views
		// are built in this listener. It removes itself on its first call, so setupLayout runs
		// only once.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{

			@Override
			public void onGlobalLayout()
			{
				// removeOnGlobalLayoutListener exists from API 16 on; older devices need the
				// deprecated removeGlobalOnLayoutListener name.
				if (SpeechUtils.hasJellyBean())
				{
					rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				else
				{
					rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
					
				setupLayout();

			}
		});
			
		//ads
		adsLayout = findViewById(R.id.ads_layout);
		adsLayout.setVisibility(View.GONE);
		
		// tutorial
		DialogHelper.showCheckboxDialog(this, R.string.app_name, R.string.luyentu_tutorial, "IS_NOT_SHOW_LUYENTU", null);
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The banner calls in these lifecycle methods run only when a view has been added to
		// adsLayout.
		if (adsLayout.getChildCount()>0)
			AdsHelper.prepareView(adsLayout.getChildAt(0));
	}
	
	@Override
	protected void onPause()
	{
		if (adsLayout.getChildCount()>0)
			AdsHelper.releaseView(adsLayout.getChildAt(0));
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		if (adsLayout.getChildCount()>0)
			AdsHelper.refreshView(adsLayout.getChildAt(0));
		super.onDestroy();
	}


	/**
	 * Places views by scaling a 480x750 design to the root size. For a 960x1500 root, scaleY is 2,
	 * yRef is 416, audioArea is 152 and slideDistance is 280, so the word strip is 656 wide and
	 * 280 tall, with its top at 276 and its left at 152.
	 */
	private void setupLayout() {
	    int realWidth  = rootLayout.getWidth();
	    int realHeight = rootLayout.getHeight();

	    // positions are scaled from a 480x750 design
	    float scaleY = realHeight / 750f;
	    float yRef = 208f * scaleY;
	    float audioArea = (realWidth / 480f) * 76f;

	    slideDistance = (int) (scaleY * 140f);

	    audioButton = new Button(this);
	    float dim = getResources().getDimensionPixelSize(com.payment.R.dimen.max_size_audiobtn);
	    float maxAudioSize = audioArea - 20f;
	    // The audio button is the smaller of the dimension resource and the side area minus 20 px,
	    // so it always leaves a margin inside its area.
	    int audioSize = (int) (dim > maxAudioSize ? maxAudioSize : dim);
	    // centre the button inside its area
	    int buttonLeft = (int) ((audioArea - audioSize) / 2f);
	    int buttonTop  = (int) (yRef - audioSize / 2);
	    
	    FrameLayout.LayoutParams audioParams = new FrameLayout.LayoutParams(audioSize, audioSize);
	    audioParams.leftMargin = buttonLeft;
	    audioParams.topMargin  = buttonTop;
	    rootLayout.addView(audioButton, audioParams);
	    audioButton.setBackgroundResource(R.drawable.btn_audio);

	    // --- word strip ---
	    FrameLayout wordLayout = new FrameLayout(this);
	    // The word strip fills the width between two side areas of audioArea each: the audio
	    // button on the left and the progress text on the right.
	    int widthSpace = (int) (realWidth - 2f * audioArea);

	    FrameLayout.LayoutParams wordLayoutParams = 
	        new FrameLayout.LayoutParams(widthSpace, slideDistance);
	    wordLayoutParams.topMargin = (int) (yRef - slideDistance / 2);
	    int sideWidth = wordLayoutParams.leftMargin = (int) audioArea;
	    rootLayout.addView(wordLayout, wordLayoutParams);

	    // --- word text inside the strip ---
	    wordText = new TextView(this);
	    wordText.setTextColor(Color.argb(255, 160, 85, 0));
	    wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.payment.R.dimen.fontSize_semismall));
	    FrameLayout.LayoutParams wordParams = new FrameLayout.LayoutParams(
	            ViewGroup.LayoutParams.WRAP_CONTENT, 
	            ViewGroup.LayoutParams.WRAP_CONTENT, 
	            Gravity.CENTER);
	    wordLayout.addView(wordText, wordParams);
	    wordText.setTypeface(null, Typeface.BOLD);

	    // --- result indicator inside the same strip ---
	    resultIndicator = new View(this);
	    int resSize = getResources().getDimensionPixelSize(com.payment.R.dimen.v_corect_size);
	    FrameLayout.LayoutParams resultIndicatorParams = new FrameLayout.LayoutParams(
	            resSize, resSize, Gravity.CENTER_VERTICAL);
	    // Pins the correct/incorrect mark to the left end of the strip, half its own size in from
	    // the edge, while the word stays centred.
	    resultIndicatorParams.leftMargin = resSize / 2;
	    wordLayout.addView(resultIndicator, resultIndicatorParams);

	    // --- progress text ---
	    progressText = new TextView(this);
	    progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.payment.R.dimen.fontSize_verysmall));
	    progressText.setGravity(Gravity.CENTER);

	    // The progress box is as wide as a side area and as tall as the strip; its top margin
	    // matches the strip's, so both share one row.
	    FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
	            sideWidth,
	            slideDistance,
	            Gravity.RIGHT);
	    progressParams.topMargin = (int) (yRef - slideDistance / 2);
	    rootLayout.addView(progressText, progressParams);
	    progressText.setText("0/" + vocabularyList.size());

	    // --- keyboard ---
	    setupKeyboard(yRef, slideDistance, realWidth, realHeight);

	    // --- listeners ---
	    setupListeners();
	}



	/**
	 * Large screens get 8 keys per row, extra-large 9, and every other size 7.
	 */
	private int getKeyColumns() {
		if (SpeechUtils.getScreenSizeLayout(this)==Configuration.SCREENLAYOUT_SIZE_LARGE) {
			return 8;
		}else if (SpeechUtils.getScreenSizeLayout(this)==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			return 9;
		}
		 return 7; 
	}

    /**
     * Icons hide from the third down. At 0 lives all are hidden but play goes on, and the game
     * ends only when livesLeft drops below 0.
     */
    private void updateLives() {
    	if (livesLeft==3) {
			lifeIcon1.setVisibility(View.VISIBLE);
			lifeIcon2.setVisibility(View.VISIBLE);
			lifeIcon3.setVisibility(View.VISIBLE);
    	}else if (livesLeft==2) {
			lifeIcon1.setVisibility(View.VISIBLE);
			lifeIcon2.setVisibility(View.VISIBLE);
			lifeIcon3.setVisibility(View.GONE);
		}else if (livesLeft==1) {
			lifeIcon1.setVisibility(View.VISIBLE);
			lifeIcon2.setVisibility(View.GONE);
			lifeIcon3.setVisibility(View.GONE);
		}else if (livesLeft<=0) {
			lifeIcon1.setVisibility(View.GONE);
			lifeIcon2.setVisibility(View.GONE);
			lifeIcon3.setVisibility(View.GONE);
		}
    }
    

	/**
	 * Lays out the 26 keys as square buttons in rows below the word strip, then moves the start
	 * button under the last row. With a width of 960, 7 columns, a 16 px margin and a 2 px
	 * spacing, availableWidth is 928 and the key size is (928 - 12) / 7 = 130, giving rows of 7,
	 * 7, 7 and 5 keys.
	 */
	private void setupKeyboard(float y, int height, int width, int screenHeight)
	{
		String[] keyboardLetters = { "W", "E", "R", "T", "Y", "U", "I", "O", "P",
				"A", "S", "D", "F", "G", "H", "J", "K", "L",
				"Q", "Z", "X", "C", "V", "B", "N", "M" };
		
		int colunas = getKeyColumns();
		
		FrameLayout keyboardLayout = new FrameLayout(this);
		FrameLayout.LayoutParams keyboardParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		keyboardParams.topMargin = (int) (y + (height/2) + AndroidUtils.dpToPx(20.0f));
		rootLayout.addView(keyboardLayout, keyboardParams);
		
		int margin = AndroidUtils.dpToPx(8.0f);
		keyboardLayout.setPadding(margin, 0, margin, margin);
		
		// space between keys, at least one pixel
		int spacing = AndroidUtils.dpToPx(1.0f);
		// dpToPx can round to 0 on low-density screens, and the spacing is forced to at least 1
		// px.
		if (spacing == 0)
			spacing = 1;
		int availableWidth = width - (2 * margin);

		int size = (availableWidth - (colunas - 1) * spacing) / colunas;
		
		int currentRow = 0;
		int currentCol = 0;
		
		View.OnClickListener onClickIbtn = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String letra = ((Button)v).getText().toString().trim().toLowerCase();
				handleKeyPress(letra);
			}
		};
		
		for (int k=0; k<26; k++)
		{
			String letra = keyboardLetters[k];
			Button ibtn = new Button(this);
			ibtn.setText(letra);
			ibtn.setBackgroundResource(R.drawable.key);
			
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			params.topMargin = currentRow;
			params.leftMargin = currentCol;
			keyboardLayout.addView(ibtn, params);
			
			// next column, wrapping to a new row when the key no longer fits
			currentCol = currentCol + size + spacing;
			int colunaF = currentCol + size;
			
			if (colunaF>(availableWidth)) {
				currentRow = currentRow + size + spacing;
				currentCol = 0;
			}
			
			
			ibtn.setOnClickListener(onClickIbtn);
		}
		
		FrameLayout.LayoutParams paramBtnStart = (FrameLayout.LayoutParams) startButton.getLayoutParams();
		
		// start button params below the keyboard
		int buttonHeight = AndroidUtils.dpToPx(60.0f);
		FrameLayout.LayoutParams newBtnParams = new FrameLayout.LayoutParams(
				AndroidUtils.dpToPx(238.0f), buttonHeight, Gravity.CENTER_HORIZONTAL);
		// currentRow still holds the top of the last key row, so adding one key size and the
		// keyboard's own offset places the button 15 dp under the keyboard.
		newBtnParams.topMargin = currentRow + size + keyboardParams.topMargin + AndroidUtils.dpToPx(15.0f);
		startButton.setLayoutParams(newBtnParams);
		
		// move the ads banner to the bottom when there is room left
		if ((screenHeight - newBtnParams.topMargin) > AndroidUtils.dpToPx(60.0f)) {
			FrameLayout.LayoutParams paramsAdsBanner = (FrameLayout.LayoutParams) adsLayout.getLayoutParams();
			paramsAdsBanner.gravity = Gravity.BOTTOM;
			adsLayout.setLayoutParams(paramsAdsBanner);
		}
	}


	private void setupListeners() {
		startButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// Starting a game always pins the banner to the bottom, whatever setupKeyboard
				// decided.
				FrameLayout.LayoutParams floadAdParams = (FrameLayout.LayoutParams) adsLayout.getLayoutParams();
				floadAdParams.gravity = Gravity.BOTTOM;
				adsLayout.setLayoutParams(floadAdParams);
				startGame();
			}
		});

	    audioButton.setOnClickListener(new View.OnClickListener() {
	       
	    	@Override
	        public void onClick(View view) {
	    		// After resetGame, currentIndex is 0 rather than -1, so from then on this button
	    		// replays the first word instead of starting.
	    		if (currentIndex==-1) {
					startGame();
				}else{
					VocabularyObj o = vocabularyList.get(currentIndex);
					o.playAudioWithAltIcon(null);
				}
	        }

	    });
	}


	/**
	 * Resets the counters and shows word 0, but the life icons are redrawn only by updateLives.
	 */
	private void startGame() {
		livesLeft = 3;
		currentIndex = 0;
		typedCount = 0;
		correctCount = 0;
		// bắt đầu game, giữ lại english word trong wordText
		loadCurrentWord();
		startButton.setVisibility(View.GONE);
	}


	/**
	 * Clears targetChars so that key taps only show the start hint until the start button, shown
	 * again here, is pressed.
	 */
	private void resetGame() {
		livesLeft = 3;
		currentIndex = 0;
		typedCount = 0;
		this.targetChars = null;
		correctCount = 0;
		// reset trạng thái game
		startButton.setVisibility(View.VISIBLE);
		updateLives();
		wordText.setText("");
		resultIndicator.setBackgroundColor(0);
	}


	/**
	 * Like GameLuyenTuActivity: the results screen gets the lives left as stars.
	 */
	private void finishGame(boolean success) {
		// The results screen receives the lives left, clamped to 0, as its stars.
		if (success) {
			AssetSoundPlayer.playSound(this, "amthanh/win1.ogg");
		} else {
			AssetSoundPlayer.playSound(this, "amthanh/gameover.ogg");
		}
		ActivityStatictisAnswer.start(this, vocabularyList, session, success, Math.max(livesLeft, 0));
		finish();
	}



	/**
	 * load từ tiếp theo trong vocabularyList
	 */
	private void showNextWord() {
		// The last word done ends the game as won, through the results screen.
		if (currentIndex + 1 >= vocabularyList.size()) {
			finishGame(true);
			return;
		}
		// Timing: a 1500 ms pause keeps the completed word and the tick visible, the word then
		// fades and slides up over 600 ms, and 600 ms later it slides back with the next word's
		// text. Another 600 ms later loadCurrentWord plays the audio and arms input.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				ViewPropertyAnimator.animate(wordText).setDuration(600L);
				ViewPropertyAnimator.animate(wordText).alpha(0.0f);
				ViewPropertyAnimator.animate(wordText).translationYBy(-slideDistance / 2);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// bắt đầu show text tiếp theo
						ViewPropertyAnimator.animate(wordText).alpha(1.0f);
						ViewPropertyAnimator.animate(wordText).translationYBy(slideDistance / 2);

						// Until loadCurrentWord runs, targetChars and typedCount still describe
						// the finished word, so handleKeyPress returns early at its length check.
						currentIndex++;
						VocabularyObj nextWord = vocabularyList.get(currentIndex);

						progressText.setText(currentIndex + "/" + vocabularyList.size());
						wordText.setText(nextWord.word);

						// hiện loading 600ms, sau đó load word tiếp theo
						// game sẽ không nhận sự kiện click trong vòng 600ms.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								loadCurrentWord();
							}
						}, 600L);

					}
				}, 600L);

			}
		}, 1500L);

	}

	/**
	 * load từ tiếp theo trong vocabularyList
	 * set lại trạng thái game
	 */
	private void loadCurrentWord() {
		// The full word stays readable until the first correct letter, when updateMaskedText
		// replaces it with the masked form.
		VocabularyObj vocabularyObj = vocabularyList.get(currentIndex);
		vocabularyObj.playAudioWithAltIcon(null);

		progressText.setText(currentIndex + "/" + vocabularyList.size());
		wordText.setText(vocabularyObj.word);

		this.maskedChars = null;
		this.targetChars = vocabularyObj.word.toCharArray();
		
		typedCount = 0;
		resultIndicator.setBackgroundColor(0);
	}


	private void handleKeyPress(String letter) {
		
		// The letter's sound plays on every tap, even before a game starts or while input is
		// ignored.
		AssetSoundPlayer.playSound(getApplicationContext(), "amthanh/"+letter+".mp3");
		
		if (this.targetChars == null)
		{
			Toast.makeText(getApplicationContext(), R.string.click_start, Toast.LENGTH_SHORT).show();
			return;
		}

		// Blocks input while a completed word is waiting for the transition in showNextWord.
		if (typedCount >= this.targetChars.length)
			return;

		// The key text was lowercased, and the comparison is exact, so a key matches only the
		// identical lowercase character in the word.
		char typedChar = letter.toCharArray()[0];

		if (typedChar == this.targetChars[typedCount])
		{

			typedCount++;
			updateMaskedText();

			// word vừa type xong
			if (typedCount == this.targetChars.length)
			{
				resultIndicator.setBackgroundResource(R.drawable.corect);
				correctCount++;
				showNextWord();
			}
			else
			{
				resultIndicator.setBackgroundColor(0);
			}
		}
		else
		{
			resultIndicator.setBackgroundResource(R.drawable.incorect);
			livesLeft--;
			updateLives();
			
			// Starting from 3, the fourth wrong letter makes livesLeft -1 and opens the game-over
			// dialog, whose OK button resets the game.
			if (livesLeft <0) {
				DialogHelper.showOkDialog(this, "Game Over", getString(R.string.game_over_mes), new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						resetGame();
					}
				});
			}
		}
	}


	private void updateMaskedText()
	{
		// Shows the matched prefix and stars for the rest: for "cat" with typedCount 1 the text
		// becomes "c**".
		maskedChars = new char[this.targetChars.length];

		for (int i = 0; i < this.targetChars.length; i++)
		{
			if (i < typedCount)
			{
				maskedChars[i] = this.targetChars[i];
			}
			else
			{
				maskedChars[i] = '*';
			}
		}
		wordText.setText(String.valueOf(maskedChars));
	}
}
