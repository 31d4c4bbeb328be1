/*
 * An ActiveAndroid Model mapped to the Score table, with key in column KeySave and bestScore in
 * BestScore. ActiveAndroid needs the no-argument constructor to build objects from stored rows;
 * the other constructor fills a new record before it is saved.
 */
package com.fendaria.ui.objects;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * Best star count of one game of one lesson, stored by ActiveAndroid under its key
 * (lesson path hash + "gameN"). Written by LearnProgressUtils.saveBestScore, posted as event 27.
 */
@Table(name = "Score")
public class Score extends Model {
    @Column(name = "KeySave")
    public String key;

    @Column(name = "BestScore")
    public int bestScore;

    public Score() {
        super();
    }

    public Score(String key, int bestScore) {
        super();
        this.key = key;
        this.bestScore = bestScore;
    }
}
