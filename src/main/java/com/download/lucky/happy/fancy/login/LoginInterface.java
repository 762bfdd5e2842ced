/*
 * Callback a login page uses to report that its login button was pressed.
 */
package com.download.lucky.happy.fancy.login;

public interface LoginInterface {
    void onLoginClick();
}
