package app.profile;

import app.profile.model.ProfileData;

/**
 * Screen actions for the profile view model. ProfileFragment implements each one and registers
 * itself in onCreate.
 */
public interface ProfileNavigator {

    void showFeedbackMessage(@org.jetbrains.annotations.NotNull()
                                     String message);

    void openEditActivity();


    void openChangePassword();

    void openSiginActivity();

    void openOptions();

    void inviteFriend();

    void updateUI();

    void updateHistory(@org.jetbrains.annotations.NotNull()
                       ProfileData profileData);

    void onOrderhistory();
}
