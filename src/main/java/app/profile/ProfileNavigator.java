/*
 * Callbacks the profile view model sends to its screen; ProfileFragment implements them by
 * starting activities, opening the options sheet or refreshing its views.
 */
package app.profile;

import app.profile.model.ProfileData;

import org.jetbrains.annotations.NotNull;

public interface ProfileNavigator {

    void showFeedbackMessage(@NotNull String message);

    void openEditActivity();


    void openChangePassword();

    void openSiginActivity();

    void openOptions();

    void inviteFriend();

    void updateUI();

    void updateHistory(@NotNull ProfileData profileData);

    void onOrderhistory();
}
