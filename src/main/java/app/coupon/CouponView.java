/*
 * Callbacks a coupon screen exposes: search, back navigation, feedback and plain messages, and a
 * discount dialog.
 */
package app.coupon;

import app.client.main.dialog.listener.ConfirmClickListener;

public interface CouponView {
    void searchCoupon();
    void onBacPress();
    void showFeedbackMessage(String message);
    void showDiscountMessage(String title, String message,String imgUrl, ConfirmClickListener clickListner);
    void message(String message);
}
