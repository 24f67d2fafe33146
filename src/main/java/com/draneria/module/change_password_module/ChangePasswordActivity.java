/*
 * Shows the change-password string both as the window title and as the single TextView that makes
 * up the content.
 */
package com.draneria.module.change_password_module;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kingswok.R;

import app.base.viewmodel.ViewModelFactory;

/**
 * The change-password screen (opened from the profile's option sheet).
 */
public class ChangePasswordActivity extends AppCompatActivity {
    public ViewModelFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is set up before its title and content are
        // set.
        super.onCreate(savedInstanceState);
        setTitle(R.string.change_password);
        TextView title = new TextView(this);
        title.setText(R.string.change_password);
        // Replaces the window's content with this one TextView.
        setContentView(title);
    }
}
