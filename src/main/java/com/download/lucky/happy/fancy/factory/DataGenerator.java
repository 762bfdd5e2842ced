package com.download.lucky.happy.fancy.factory;

/**
 * Fixed titles for the pagers.
 */
public class DataGenerator {
    /** Page titles of the login screen: login (0) and register (1). */
    public static final String[] mLoginTitle = {"登录", "注册"};
}
