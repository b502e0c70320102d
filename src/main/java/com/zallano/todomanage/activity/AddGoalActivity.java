/*
 * Lets the user pick one of five goal categories and passes the choice on to WhichActivity.
 * onCreate reads a time value from the launching intent and points every button at onClick.
 * onClick starts WhichActivity with a numeric "goal_type" and that same time, always under request
 * code 1001. When that screen comes back with RESULT_OK, onActivityResult closes this chooser as
 * well; any other result leaves it open so another category can be picked.
 */
package com.zallano.todomanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.zallano.todomanage.R;

import ads.AdConfig;

public class AddGoalActivity extends AppCompatActivity implements View.OnClickListener {

    public AppCompatImageView backButton;
    public AppCompatButton exerciseButton, familyTimeButton, myLifeButton, buildSkillButton, myTimeButton;
    public AdConfig adManager;
    /**
     * Time value received from the caller under "currentTime" and forwarded unchanged with every
     * category launch; it stays 0 when the launching intent has no such extra.
     */
    public long currentTime = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the request code used by every launch in onClick is matched, so a cancelled or
        // failed category screen keeps the user here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each category button maps to a fixed goal_type: exercise 0, family time 1, my life 2,
        // build skill 3, my time 4. Changing a number changes what WhichActivity receives for that
        // button.
        switch (view.getId()) {
            case R.id.btnBuildSkill:
                startActivityForResult(new Intent(AddGoalActivity.this, WhichActivity.class)
                        .putExtra("goal_type", 3)
                        .putExtra("currentTime", currentTime), 1001);
                return;
            case R.id.btnExercise:
                startActivityForResult(new Intent(AddGoalActivity.this, WhichActivity.class)
                        .putExtra("goal_type", 0)
                        .putExtra("currentTime", currentTime), 1001);
                return;
            case R.id.btnFamilyTime:
                startActivityForResult(new Intent(AddGoalActivity.this, WhichActivity.class)
                        .putExtra("goal_type", 1)
                        .putExtra("currentTime", currentTime), 1001);
                return;
            case R.id.btnMyLife:
                startActivityForResult(new Intent(AddGoalActivity.this, WhichActivity.class)
                        .putExtra("goal_type", 2)
                        .putExtra("currentTime", currentTime), 1001);
                return;
            case R.id.btnMyTime:
                startActivityForResult(new Intent(AddGoalActivity.this, WhichActivity.class)
                        .putExtra("goal_type", 4)
                        .putExtra("currentTime", currentTime), 1001);
                return;
            case R.id.ivBack:
                // The back icon behaves like the system back button.
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_goal);
        adManager = new AdConfig(this);

        currentTime = getIntent().getLongExtra("currentTime", 0);

        this.backButton = (AppCompatImageView) findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(this);

        this.exerciseButton = (AppCompatButton) findViewById(R.id.btnExercise);
        this.exerciseButton.setOnClickListener(this);

        this.familyTimeButton = (AppCompatButton) findViewById(R.id.btnFamilyTime);
        this.familyTimeButton.setOnClickListener(this);

        this.myLifeButton = (AppCompatButton) findViewById(R.id.btnMyLife);
        this.myLifeButton.setOnClickListener(this);

        this.buildSkillButton = (AppCompatButton) findViewById(R.id.btnBuildSkill);
        this.buildSkillButton.setOnClickListener(this);

        this.myTimeButton = (AppCompatButton) findViewById(R.id.btnMyTime);
        this.myTimeButton.setOnClickListener(this);
    }
}
