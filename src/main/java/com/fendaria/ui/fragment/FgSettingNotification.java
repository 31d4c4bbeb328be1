/*
 * Settings screen for a daily reminder's time and message. The time comes from Prefs, defaulting
 * to 21:15, and is shown as hours and two-digit minutes. Picking a new time saves HOUR and MINUTE,
 * refreshes the label and reschedules DailyReminderReceiver. The message is restored in
 * onCreateView and saved, trimmed, in onDestroyView.
 */
package com.fendaria.ui.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.tieng.anh.phat.am.R;
import com.alraRix.utils.Prefs;

public class FgSettingNotification extends Fragment {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnSetTime)
    Button btnSetTime;
    @BindView(R.id.edtMessage)
    EditText edtMessage;

    /**
     * Hour is 0–23 as delivered by the picker, and minute is 0–59.
     */
    private int hour;
    private int minute;
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            hour = hourOfDay;
            minute = minuteOfHour;
            Prefs.putInt("HOUR", hour);
            Prefs.putInt("MINUTE", minute);
            updateTimeLabel();
            // the daily reminder moves to the new time
            DailyReminderReceiver.schedule(getActivity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_setting_notification, container, false);
        ButterKnife.bind(this, view);
        hour = Prefs.getInt("HOUR", 21);
        minute = Prefs.getInt("MINUTE", 15);
        updateTimeLabel();
        // The field is filled only when a message was stored before; otherwise the layout's text
        // stays.
        if (Prefs.getString("MESSAGE_NOTIFY", null) != null) {
            edtMessage.setText(Prefs.getString("MESSAGE_NOTIFY", null));
        }
        return view;
    }

    @OnClick(R.id.btnSetTime)
    protected void onClick() {
        // Passing false asks for a 12-hour picker, pre-set to the current hour and minute.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), timeSetListener, hour, minute, false);
        dialog.show();
    }

    private void updateTimeLabel() {
        // Worked example: hour 9, minute 5 becomes "9:" + 0 + 5, which gives "9:05". Minutes of 10
        // or more print as they are, as in "21:30". The hour is never zero-padded.
        if (minute < 10) {
            tvTime.setText(hour + ":" + 0 + minute);
        } else {
            tvTime.setText(hour + ":" + minute);
        }
    }

    @Override
    public void onDestroyView() {
        // Saves before super, while edtMessage is still bound. A blank message is stored as "",
        // which is not null, so it is restored as empty text.
        Prefs.putString("MESSAGE_NOTIFY", edtMessage.getText().toString().trim());
        super.onDestroyView();
    }
}
