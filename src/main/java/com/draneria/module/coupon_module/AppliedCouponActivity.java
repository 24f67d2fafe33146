/*
 * Builds the coupons screen in code: a vertical column holding a title, then the coupon and
 * discount lists passed to LineAdapter.addLists. Both adapters are public fields that onCreate
 * reads only once, so the screen uses whatever they hold when the activity is created.
 */
package com.draneria.module.coupon_module;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.viewmodel.ViewModelFactory;
import app.cart.adapter.LineAdapter;
import app.coupon.adapter.CouponListAdapter;
import app.coupon.adapter.DiscountListAdapter;

/**
 * The coupons and discounts screen (opened from checkout's apply coupon).
 */
public class AppliedCouponActivity extends AppCompatActivity {
    public ViewModelFactory factory;
    public CouponListAdapter couponListAdapter;
    public DiscountListAdapter discountListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Coupons");
        LinearLayout root = new LinearLayout(this);
        // Vertical, so each view sits below the one added before it.
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Coupons");
        root.addView(title);
        LineAdapter.addLists(root, couponListAdapter, discountListAdapter);
        setContentView(root);
    }
}
