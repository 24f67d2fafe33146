/*
 * Declares the callbacks for cart checkout actions: tip, coupon and discount cancellation, payment
 * method, address, scheduling, directions, submission, and order progress, error and feedback
 * display.
 */
package app.cart;

public interface CheckoutListener {


    void tip(int tip);
    void applyCoupon();
    void paymentMethod(String paymentMethod);
    void onScheduleTime();
    void onReasturentMenu();
   void submit();
   void addOrChangeAddress();
   void cancelCoupon();
   void cancelDiscount();
   void cancelDiscount2();
   void getDirection();
   void startOrderProgress(boolean showProgress);
   void showOrderError(String message);
   void openConfirmationScreen();
   void showFeedbackMessage(String status);


}
