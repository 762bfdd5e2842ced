package com.download.lucky.happy.fancy.bean;

/**
 * One day of the seven-day check-in strip. Type 0 is the first day, whose status 1 means checked
 * in; type 2 is a checked-in day and type 1 a day still to come.
 */
public class CheckInInfo {
    private int type;
    private int day;
    private int status;

    public CheckInInfo(int type) {
        this.type = type;
    }

    public CheckInInfo(int type, int day) {
        this.type = type;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
