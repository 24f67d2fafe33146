/*
 * Screen callbacks for changing a password, going back, and showing progress, messages or errors.
 */
package app.changepassword;

public interface ChangePasswordView {

    void ChangePassword();

    void onBackPress();

    void showFeedbackMessage(String message);

    void showProgress(boolean show);
    void showError(int errorCode, String message);

}
