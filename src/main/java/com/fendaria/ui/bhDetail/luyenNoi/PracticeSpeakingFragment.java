/*
 * Runs a speaking-practice lesson as a list: an audio row, then the lesson's sentences. A start
 * press (event 39) clears the shown results and steps through the sentences in order. A sentence
 * with audio is played, and the step moves on when playback completes. A sentence without audio is
 * highlighted and the speech recognizer listens for it; it moves on when onResult reports a match
 * of 70 or more, or when skip (event 38) is pressed. Past the last sentence, it shows a completion
 * toast and stores how many sentences are marked played. currentIndex, selectedIndex and each
 * Sentence's highlighted, plainText and played fields are shared by the event handler, the
 * playback callbacks and the recognizer callback.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendaria.ui.giaoTiep.luyenNghe.RowSentenceGiaoTiep;
import com.fendaria.ui.objects.BaiHocSentence;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.utils.sound.SoundHelper;
import com.fendaria.utils.sound.VPlayAudio;
import com.alraRix.utils.Logger;
import com.norvoLio.ui.ItemListFragment;
import com.norvoLio.ui.adapter.base.RowViewSetter;
import com.payment.R;
import com.valravan.recording.SpeechRecognizerHelper;

import de.greenrobot.event.EventBus;

import generalUtils.helpers.AndroidUtils;
import generalUtils.model.IndexedItem;
import generalUtils.model.ListItemBase;
import generalUtils.ui.GeneralActionBarActivity;
import generalUtils.ui.MyApplication;
import generalUtils.ui.containers.ActivityContainerList;

import java.util.ArrayList;

public class PracticeSpeakingFragment extends ItemListFragment<ListItemBase> implements SpeechRecognizerHelper.ResultCallback{

    /**
     * Created in onSetupViews and stopped in onDestroyView.
     */
    SpeechRecognizerHelper speechRecognizer;
    /**
     * Adapter position of the highlighted sentence, or -1 when none is highlighted.
     */
    private int selectedIndex=-1;
    private BaiHocSentence lesson;
    /**
     * Adapter position of the sentence being played or recorded. Position 0 is the audio row, so a
     * run starts at 1.
     */
    private int currentIndex;
	public static void start(Activity activity, BaiHocSentence lesson){
        Bundle args=new Bundle();
        args.putParcelable("DATA",lesson);
		// The lesson title becomes the screen title; setRecordingTitle later adds to it and
		// removes the addition.
		ActivityContainerList.start(activity,args,PracticeSpeakingFragment.class,lesson.title,false);
	}


    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        // Paired with the unregister in onDestroyView; while registered, onEvent receives the row
        // button events.
        EventBus.getDefault().register(this);
        // Bottom padding of the ad height, with clipping off, lets the last rows scroll clear of
        // that area.
        recyclerView.setPadding(0,0,0, MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.ads_height));
        recyclerView.setClipToPadding(false);
        speechRecognizer=new SpeechRecognizerHelper();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        if(adapter!=null){
            adapter.animateItems=true;
        }
    }

    /**
     * Example: with row 3 selected, highlightSentence(5) clears row 3, marks row 5 and scrolls it
     * to 200dp from the top. Passing -1 only clears, and passing the current index does nothing.
     */
    private void highlightSentence(int index){
        if(index==selectedIndex)
            return;
        Logger.log("selectedSentenve: "+index);
        if(selectedIndex>=0){
            // The cast holds because only positions found to hold a Sentence are ever highlighted.
            Sentence old=(Sentence)adapter.getItem(selectedIndex);
            old.highlighted=false;
            adapter.notifyItemChanged(selectedIndex);
        }
        selectedIndex=index;
        if(index>=0){
            Sentence sentence=(Sentence)adapter.getItem(index);
            sentence.highlighted=true;
            adapter.notifyItemChanged(index);
            LinearLayoutManager llm=(LinearLayoutManager)recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(index,AndroidUtils.dpToPx(200.0F));
        }
    }

	@Override
	public ArrayList<ListItemBase> loadItems() {
		ArrayList<ListItemBase> data=new ArrayList<>();
        // Kept in a field so the end of a run can call updateStoredCount on it.
        lesson=getArguments().getParcelable("DATA");
        // The audio row is always first, so sentence i of the lesson sits at adapter position i+1.
        ItemOfPartDetail audioItem=new ItemOfPartDetail();
        audioItem.audioUrl=lesson.audioUrl;
        data.add(audioItem);
        data.addAll(lesson.sentences);
        return data;
	}

    /**
     * Type 1 is the audio row and type 2 is a sentence without audio, one that must be recorded;
     * other sentences get 0. The view types given to the delegates in createItemDelegates match
     * these values.
     */
    @Override
    protected int getItemViewType(ListItemBase obj) {
        if(obj instanceof ItemOfPartDetail){
            return 1;
        }
        if(obj instanceof Sentence&& TextUtils.isEmpty(((Sentence) obj).audioUrl))
            return 2;

        return 0;
    }

    @Override
    protected RowViewSetter<?, ?>[] createItemDelegates() {
        return new RowViewSetter<?,?>[]{
                new RowSentenceGiaoTiep(getActivity(),0),
                new RowPlayAudioAndTutoLuyenNoi(getActivity(),1,null,false),
                new RowSentenceLuyenNoi(getActivity(),2)};
    }

    /**
     * Event 39 comes from the audio row's start button and event 38 from a sentence row's skip
     * button; other indexes are ignored.
     */
    public void onEvent(IndexedItem event) {
        if(event.index==39){// start button clicked
            if(selectedIndex>=0){
                Sentence sentence=(Sentence)adapter.getItem(selectedIndex);
                sentence.highlighted=false;
            }
            selectedIndex=-1;
            // Clears each sentence's shown result; the played flags are left as they are.
            for(ListItemBase item:adapter.getItems()){
                if(item instanceof Sentence){
                    Sentence sentence=(Sentence)item;
                    sentence.plainText=null;
                }
            }
            adapter.notifyDataSetChanged();
            resetProgress();
        }
        else if(event.index==38){// skip button clicked
            playNextSentence();
        }
    }
    /**
     * Setting 0 here means the increment in playNextSentence lands on position 1, the first
     * sentence.
     */
    private void resetProgress(){
        currentIndex=0;
        playNextSentence();
    }
    private void playNextSentence(){
        // A skip also comes through here, so it moves on without marking the current sentence
        // played.
        currentIndex++;
        // Any non-Sentence at currentIndex, or the end of the list (null), ends the run in the
        // else branch.
        ListItemBase item=adapter.getItemOrNull(currentIndex);
        if(item instanceof Sentence){
            final Sentence sentence=(Sentence)item;
            if(needsRecording(sentence)){
                highlightSentence(currentIndex);
                // The expected sentence text is passed in, and the result comes back through
                // onResult.
                speechRecognizer.startListening(getActivity(),this,sentence.sentence);
                setRecordingTitle(true);
            }
            else {
                // Removes any highlight while a sentence with audio plays.
                highlightSentence(-1);
                // Captured so the completion callback can tell whether currentIndex has moved on
                // since this playback began.
                final int playedIndex=currentIndex;
                // Plays after a 100 ms delay, and the run moves on when playback completes.
                playSentenceAudio(currentIndex, 100L, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Stops the chain once the fragment is removed, or once a skip has moved on
                        // from this sentence.
                        if (!isAdded()||playedIndex!=currentIndex)
                            return;
                        try {
                            playNextSentence();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
        else{
            AndroidUtils.showToastResource(com.fendaria.tieng.anh.phat.am.R.string.chuc_mung_hoan_thanh);
            setRecordingTitle(false);
            highlightSentence(-1);
            // In this file, played is set true only by onResult on a match of 70 or more.
            int count=0;
            for(ListItemBase entry:adapter.getItems()){
                if(entry instanceof Sentence){
                    Sentence sentence=(Sentence)entry;
                    if(sentence.played)
                        count++;
                }
            }
            lesson.updateStoredCount(count);
        }
    }



    @Override
    public boolean onResult(String recognizedWord,int matchPercent) {
        ListItemBase item=adapter.getItemOrNull(currentIndex);
        if(item instanceof Sentence){
            if(matchPercent<70){
                Sentence sentence=(Sentence)item;
                sentence.played=false;
                if(recognizedWord!=null){
                    sentence.plainText=recognizedWord;
                    adapter.notifyItemChanged(currentIndex);
                }
                return false;
            }

            Sentence sentence=(Sentence)item;
            sentence.plainText=recognizedWord;
            sentence.played=true;
            adapter.notifyItemChanged(currentIndex);
            setRecordingTitle(false);
            playNextSentence();
            return true;
        }

        // When the current position is not a Sentence, the recording suffix is removed and true is
        // returned.
        setRecordingTitle(false);
        return true;

    }

    /**
     * Example: "Lesson 1" splits into one part, so recording gives "Lesson 1 - Recording...". That
     * title splits on the dash into two parts, so stopping sets the title back to the text before
     * the dash.
     */
    private void setRecordingTitle(boolean recording){
        ActionBar bar=((GeneralActionBarActivity)getActivity()).getSupportActionBar();
        String title=bar.getTitle().toString();
        String[] parts=title.split("-");
        if(parts.length==1&&recording){
            bar.setTitle(title+" - Recording...");
        }
        else if(parts.length==2&&!recording){
            bar.setTitle(parts[0]);
        }
    }

    /**
     * Plays the sentence's audio on the main thread after the delay, and only if the fragment is
     * still added. If it is no longer added, the listener is never called. A non-Sentence position
     * calls the listener at once with a null player.
     */
    protected void playSentenceAudio(int sentenceIndex, long delay, MediaPlayer.OnCompletionListener listener) {
        ListItemBase item=adapter.getItem(sentenceIndex);
        if(item instanceof Sentence){
            final Sentence sentence=(Sentence)item;
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        SoundHelper.playWithCallback(sentence.audioUrl,null,listener);
                }
            },delay);
        }
        else {
             listener.onCompletion(null);
        }
    }
    /**
     * True for a null or empty audioUrl; getItemViewType uses the same test to pick the recording
     * row type.
     */
    protected boolean needsRecording(Sentence sentence){
        return TextUtils.isEmpty(sentence.audioUrl);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onDestroyView() {

        // Stops event delivery first, then releases the audio controller, stops the recognizer and
        // stops all sounds before the view goes away.
        EventBus.getDefault().unregister(this);
        VPlayAudio.releaseController();
        speechRecognizer.stop();
        SoundHelper.stopAll(false);
        super.onDestroyView();
    }
}
