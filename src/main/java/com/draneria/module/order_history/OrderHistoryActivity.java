package com.draneria.module.order_history;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The order-history screen. The profile opens it with the extra "data" = "from_choose".
 */
public class OrderHistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Order history");
        TextView title = new TextView(this);
        title.setText("Order history");
        setContentView(title);
    }
}
