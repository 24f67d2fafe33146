/*
 * Navigation callbacks for the order screen: country picker, policy, terms, and back.
 */
package app.chooseorder;

public interface ChooseOrderView {
    public void openCountryActivity();
    public void openPolicy();
    public void openTermsCondition();
    public void onBack();

}
