/*
 * Lists the games for one unit: start passes the vocabulary list, unit id and unit name, and
 * onCreate hosts a GameListFragment built from the id and titles the action bar with the name. The
 * list stays in the public vocabularyList field for the hosted fragment to read.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendaria.tieng.anh.phat.am.R;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.ui.GeneralBackActionbar;

import java.util.ArrayList;

public class ActivityListGame extends GeneralBackActionbar {
    public ArrayList<VocabularyObj> vocabularyList;

    public static void start(Activity context, ArrayList<VocabularyObj> vocabularyList, String unitId, String unitName) {
        Intent i = new Intent(context, ActivityListGame.class);
        i.putParcelableArrayListExtra("DATA", vocabularyList);
        i.putExtra("ID", unitId);
        i.putExtra("TITLE", unitName);
        context.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_game);
        vocabularyList = getIntent().getParcelableArrayListExtra("DATA");
        // The unit id is the only intent extra handed to the fragment; the list is reached through
        // this activity's field.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, GameListFragment.newInstance(getIntent().getStringExtra("ID"))).commit();
        // The title is the Games string followed by the unit name in parentheses, for example
        // "Games (Unit 1)".
        getSupportActionBar().setTitle(String.format("%s (%s)", getString(R.string.Games), getIntent().getStringExtra("TITLE")));
    }
}
