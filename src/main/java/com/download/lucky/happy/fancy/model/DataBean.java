/*
 * Plain holder of title, type, icon and image strings, with no behavior.
 */
package com.download.lucky.happy.fancy.model;

public class DataBean {

    public String title;
    public String type;
    public String icon;
    public String img;

}
