package com.download.lucky.happy.fancy.bean;

/**
 * State of the tasks tab's top area, renewed after a permission grant or an activity result.
 */
public class TopBean {
}
