/*
 * Shows the settings screen: a native ad area and a language row whose label shows the saved
 * language. Tapping the row opens a single-choice dialog. Picking an entry stores its index
 * through LanguageUtils, switches the process locale to the matching code from
 * R.array.language_code, and restarts this screen and MainActivity so their text is reloaded. The
 * shared state is selectedLanguage, which indexes both the languages array and that resource
 * array, so the two must list languages in the same order.
 */
package com.zallano.todomanage.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import ads.AdConfig;
import ads.AdHelper;
import language.LanguageUtils;

import com.zallano.todomanage.MainActivity;
import com.zallano.todomanage.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {

    public AppCompatTextView descLanguage;
    public LinearLayoutCompat languageLayout;

    public AlertDialog languageDialog;

    /**
     * Display names shown in the dialog and on the row; position i must name the language whose
     * code sits at position i of R.array.language_code.
     */
    public final String[] languages = {"fran\u00e7ais", "English", "italiano", "portugu\u00eas",
            "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", "Espa\u00f1ol", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0",
            "\u0939\u093f\u0928\u094d\u0926\u0940", "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40", "deutsch"};
    /**
     * Index into languages; 1 is the English entry, and onCreate overwrites it with the stored
     * value before the label is set.
     */
    public int selectedLanguage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ShimmerFrameLayout shareViewContainer = findViewById(R.id.shimmer_view_container1);
        shareViewContainer.startShimmer();
        // Status 0 means ads are shown: the shimmer placeholder stays until the native ad is
        // handed to AdHelper, otherwise the placeholder is hidden.
        if (new AdConfig(this).getAdStatus() == 0) {
            TemplateView nativeAd = findViewById(R.id.my_template2);
            AdHelper.showNativeAd(this, nativeAd, shareViewContainer);
        } else {
            shareViewContainer.setVisibility(View.GONE);
        }
        selectedLanguage = LanguageUtils.getLanguage(this);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        descLanguage = findViewById(R.id.descLanguage);

        languageLayout = findViewById(R.id.languageLayout);
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        descLanguage.setText(languages[selectedLanguage]);
    }

    public void applyLocale() {
        // Looks up the code by the current index, so it must run after selectedLanguage is
        // updated; an index past the array's end throws.
        String code = getResources().getStringArray(R.array.language_code)[selectedLanguage];
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getApplicationContext().getResources().getDisplayMetrics());
    }

    public void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(getString(R.string.select_language));

        builder.setSingleChoiceItems(languages, selectedLanguage, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // update the selected item which is selected by the user so that it should be selected when user opens the dialog next time
                selectedLanguage = which;
                descLanguage.setText(languages[which]);
                LanguageUtils.setLanguage(SettingActivity.this, selectedLanguage);
                languageDialog.dismiss();
                applyLocale();
                Intent intent = getIntent();
                // Suppressing the transition and adding the no-animation flag makes the restart
                // look like an in-place refresh rather than a new screen.
                SettingActivity.this.overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                MainActivity.instance.recreate();
            }
        });

        languageDialog = builder.create();
        languageDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        languageDialog.show();
    }
}
