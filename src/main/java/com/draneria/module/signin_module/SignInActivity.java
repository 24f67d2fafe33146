/*
 * Shows a bare sign-in screen: onCreate sets the window title and a single TextView, the whole
 * content, both from the signin_text string resource.
 */
package com.draneria.module.signin_module;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kingswok.R;

/**
 * The sign-in screen (opened from the signed-out profile).
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.signin_text);
        TextView title = new TextView(this);
        title.setText(R.string.signin_text);
        setContentView(title);
    }
}
