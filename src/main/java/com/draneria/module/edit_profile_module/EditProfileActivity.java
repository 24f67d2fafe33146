/*
 * Shows the edit-profile string both as the window title and as the single TextView that fills the
 * content.
 */
package com.draneria.module.edit_profile_module;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kingswok.R;

/**
 * The edit-profile screen (opened from the profile's option sheet).
 */
public class EditProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_profile);
        // The screen is built in code rather than inflated, so no layout resource backs it.
        TextView title = new TextView(this);
        title.setText(R.string.edit_profile);
        setContentView(title);
    }
}
