/*
 * Lists event name strings. Each value matches its constant name except launch, whose value is
 * first_launch, so any search by value must use that string.
 */
package com.download.lucky.happy.fancy.constants;

public class EventConstant {
    public static final String login_enter = "login_enter";

    public static final String login_close = "login_close";

    public static final String login_quit = "login_quit";

    public static final String login_google_click="login_google_click";

    public static final String login_facebook_click="login_facebook_click";

    public static final String launch="first_launch";
    public static final String preinstall="preinstall";
    public static final String downloading="downloading";
    public static final String downloaddone="downloaddone";
    public static final String install="install";



}
