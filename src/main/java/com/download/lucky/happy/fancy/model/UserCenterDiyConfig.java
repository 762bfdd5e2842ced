/*
 * Holds one string for the user-center member-info background.
 */
package com.download.lucky.happy.fancy.model;

public class UserCenterDiyConfig {

    public String ucenter_member_info_background;
}
