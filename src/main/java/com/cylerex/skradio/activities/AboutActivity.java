package com.cylerex.skradio.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylerex.czradio.R;

/**
 * The about screen opened from the main menu: the app's name, its version and a line about it.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.tv_about_version);
        // about_version takes the version name as its only format argument.
        version.setText(getString(R.string.about_version, getVersionName()));
    }

    private String getVersionName() {
        try {
            // Flags 0 asks for no extra package details. versionName may be null, and formatting
            // then shows the text null.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return getString(R.string.not_available);
        }
    }
}
