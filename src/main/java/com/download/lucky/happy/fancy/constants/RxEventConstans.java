/*
 * Holds one event key plus task type ints 1 and 2, which duplicate the values in TaskConstans.
 */
package com.download.lucky.happy.fancy.constants;

public class RxEventConstans {

    public static final String TO_MAINPAGE = "to_mainpage";
    public static final int TaskTypeOpenH5 = 1;
    public static final int TaskTypeOpenApp = 2;

}
