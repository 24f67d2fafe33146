package com.draneria.module.coupon_module;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.viewmodel.ViewModelFactory;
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
        TextView title = new TextView(this);
        title.setText("Coupons");
        setContentView(title);
    }
}
