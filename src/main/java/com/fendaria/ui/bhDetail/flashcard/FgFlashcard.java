/*
 * Shows a swipeable deck of vocabulary cards, one page per VocabularyObj, with a tab strip titled
 * by each word and an ad banner in adsLayout. start() puts the list into the arguments under
 * "DATA" and opens this fragment in a container activity. onCreateView reads "DATA" and "INDEX",
 * builds the pager adapter and moves to the starting page. The adapter gives an auto-expand flag
 * to the first card it creates at that index. It also keeps live card fragments by position, so
 * that selecting a page can run that card's expand action.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;
import com.google.android.material.tabs.TabLayout;

import generalUtils.ads.banner.AdsHelper;

import java.util.ArrayList;

public class FgFlashcard extends Fragment {

    /**
     * Page opened first, read from the "INDEX" argument; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int startIndex = 0;
    private ArrayList<VocabularyObj> vocabularies;
    private FlashcardPagerAdapter pagerAdapter;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.adsLayout)
    FrameLayout adsLayout;

    /**
     * Puts only "DATA" and no "INDEX", so a deck opened this way starts on the first card.
     */
    public static void start(Activity activity,ArrayList<VocabularyObj> vocabularies){
        Bundle args=new Bundle();
        args.putParcelableArrayList("DATA",vocabularies );
        ActivityContainerWithLuyenNoiControl.startContainer(activity,args, FgFlashcard.class,null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fg_flash_card, container,false);
        ButterKnife.bind(this,v);
        // Requires arguments: getArguments() returns null for a fragment created without them, and
        // this line would then throw.
        vocabularies=getArguments().getParcelableArrayList("DATA");
        startIndex=getArguments().getInt("INDEX");
        // The child fragment manager is used because each card is a fragment nested inside this
        // one.
        pagerAdapter=new FlashcardPagerAdapter(getChildFragmentManager(),vocabularies,startIndex);
        viewPager.setAdapter(pagerAdapter);
        // Builds one tab per page, using the adapter's getPageTitle, which is the card's word.
        tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set so the pager can move to startIndex, the page whose card
        // gets the auto-expand flag.
        viewPager.setCurrentItem(startIndex);
        AdsHelper.showAd(getActivity(),adsLayout);
        return v;

    }
    /**
     * Returns quietly when the position has no live fragment yet or its fragment was destroyed;
     * otherwise the cast holds because getItem only creates VocaCardFragment.
     */
    private void notifyPageSelected(int position){
        Fragment f=pagerAdapter.getFragmentAt(position);
        if(f!=null){
            ((VocaCardFragment)f).vocaInfoView.layoutVocaClick();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Creates one VocaCardFragment per vocabulary entry and tracks the fragments currently
     * attached, so the owner can reach a page's card by position.
     */
    public static class FlashcardPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<VocabularyObj> vocabularies;
        /**
         * Lets only the first card created at initialIndex auto-expand. Example: with initialIndex
         * 3, the first getItem(3) returns a card flagged true; a later re-creation of position 3
         * gets false.
         */
        private boolean initialShown=false;
        private int initialIndex=0;
        /**
         * Filled in instantiateItem and emptied in destroyItem, so it holds only fragments the
         * pager currently keeps.
         */
        SparseArray<Fragment> fragmentsByPosition=new SparseArray<>();
        public FlashcardPagerAdapter(FragmentManager fm, ArrayList<VocabularyObj> vocabularies, int initialIndex) {
            super(fm);
            this.vocabularies = vocabularies;
            this.initialIndex=initialIndex;
        }

        @Override
        public int getCount() {
            return vocabularies.size();
        }

        @Override
        public Fragment getItem(int position) {
            if(!initialShown&&position==initialIndex){
                initialShown=true;
                return VocaCardFragment.newInstance(vocabularies.get(position),true);
            }
            return VocaCardFragment.newInstance(vocabularies.get(position),false);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return vocabularies.get(position).word;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class either reattaches the fragment already held by the FragmentManager or
            // calls getItem for a new one; both are recorded here.
            Fragment fg=(Fragment)super.instantiateItem(container, position);
            fragmentsByPosition.put(position,fg);
            return fg;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropped before the base class detaches it, so getFragmentAt returns null for this
            // position from now on.
            fragmentsByPosition.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getFragmentAt(int position){
            return fragmentsByPosition.get(position);
        }
    }
}
