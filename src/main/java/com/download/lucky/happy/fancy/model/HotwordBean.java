/*
 * Holds a hotword text together with the color string used with it.
 */
package com.download.lucky.happy.fancy.model;

public class HotwordBean {

    public String hotword;
    public String color;
}
