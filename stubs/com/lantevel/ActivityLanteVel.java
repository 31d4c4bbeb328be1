package com.lantevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the earn-gold screen of the maker's rewarded-ads and purchase service, which is not
 * rebuilt: it opens, says that no offer is available, and grants no gold.
 */
public class ActivityLanteVel extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityLanteVel.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lantevel_title);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setPadding(48, 48, 48, 48);
        message.setText(R.string.lantevel_no_offer);
        setContentView(message);
    }
}
