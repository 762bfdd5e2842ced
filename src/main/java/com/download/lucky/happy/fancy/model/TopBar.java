/*
 * Holds a title string and an icon string for a top bar entry.
 */
package com.download.lucky.happy.fancy.model;

public class TopBar {

    public String title;
    public String icon;
}
