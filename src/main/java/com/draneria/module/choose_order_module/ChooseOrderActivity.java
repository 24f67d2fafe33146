/*
 * Sets the window title and a single TextView, both reading "Choose order", as the whole content.
 */
package com.draneria.module.choose_order_module;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.viewmodel.ViewModelFactory;

/**
 * The choose-order screen (delivery or pickup).
 */
public class ChooseOrderActivity extends AppCompatActivity {
    public ViewModelFactory factory;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose order");
        TextView title = new TextView(this);
        title.setText("Choose order");
        // With a single view passed, setContentView makes this TextView the window's whole
        // content.
        setContentView(title);
    }
}
