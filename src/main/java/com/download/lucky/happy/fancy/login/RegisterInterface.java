/*
 * Callback through which the register form hands over its entered code.
 */
package com.download.lucky.happy.fancy.login;

public interface RegisterInterface {
    void onRegisterClick(String inviteCode);
}
