/*
 * Builds one flashcard page that shows a single vocabulary item in a ViewVocaInfo. newInstance
 * stores the item under "DATA" and the auto-expand flag under "BOOL". onCreateView reads both and,
 * when the flag is set, runs the view's expand action once.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;

public class VocaCardFragment extends Fragment {
    /**
     * Public so FgFlashcard can trigger the expand action on page selection; null until
     * onCreateView has run.
     */
    public ViewVocaInfo vocaInfoView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fg_voca_card, container,false);
        vocaInfoView=v.findViewById(R.id.viewVocaInfo);
        VocabularyObj voca=getArguments().getParcelable("DATA");
        vocaInfoView.setData(voca);
        boolean autoExpand=getArguments().getBoolean("BOOL");
        // Clears the flag in the arguments bundle, which lives as long as the fragment, so a later
        // re-creation of this view does not expand again.
        getArguments().putBoolean("BOOL",false);
        if(autoExpand){
            vocaInfoView.layoutVocaClick();
        }
        return v;

    }

    /**
     * The autoPlay argument comes back in onCreateView as the auto-expand flag.
     */
    public static VocaCardFragment newInstance(VocabularyObj voca,boolean autoPlay){
        Bundle args=new Bundle();
        args.putParcelable("DATA",voca);
        args.putBoolean("BOOL",autoPlay);
        VocaCardFragment fg=new VocaCardFragment();
        fg.setArguments(args);
        return fg;
    }
}
