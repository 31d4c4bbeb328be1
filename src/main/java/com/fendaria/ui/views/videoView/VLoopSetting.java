/*
 * Shows a loop mode as one of three icons: state 0, state 1, and any other value, each with its
 * own drawable. nextState steps from 0 to 1 to 2 and back to 0, saves the result under LOOP_STATE
 * in Prefs and updates the icon. setState sets the icon without saving. Any value other than 0 or
 * 1 goes to 0 on the next step.
 */
package com.fendaria.ui.views.videoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.utils.Prefs;

public class VLoopSetting extends ImageView {
    public int loopState=0;

    public VLoopSetting(Context context) {
        super(context);
    }

    public VLoopSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLoopSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setState(int state){
        loopState=state;
        updateIcon();
    }

    public void nextState(){
        if (loopState==0){
            loopState=1;
        }else if (loopState==1){
            loopState=2;
        }else{
            loopState=0;
        }

        Prefs.putInt("LOOP_STATE", loopState);
        updateIcon();
    }

    public void updateIcon(){
        if(loopState==0){
            setImageResource(R.drawable.ic_loop_normal);
        }else if(loopState==1){
            setImageResource(R.drawable.ic_loop_one);
        }else{
            setImageResource(R.drawable.ic_loop);
        }
    }
}
