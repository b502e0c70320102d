package com.zallano.todomanage;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zallano.todomanage.activity.PrivacyActivity;
import com.zallano.todomanage.activity.SettingActivity;

import org.joda.time.LocalDate;

import app.calendar.CalendarUtils;

/**
 * The main screen, opened by PermissionActivity once calendar access is granted.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;
    public static LocalDate selectedDate = new LocalDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        selectedDate = new LocalDate();
        CalendarUtils.loadLabels(this);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
    }
}
