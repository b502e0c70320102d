/*
 * Shows the privacy policy text from a string resource, with a back button that behaves like the
 * system back action.
 */
package com.zallano.todomanage.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.zallano.todomanage.R;

public class PrivacyActivity extends AppCompatActivity {
    public AppCompatTextView privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        View backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        privacyText = findViewById(R.id.tvPrivacy);
        privacyText.setText(getString(R.string.privacy_policy));
    }
}
