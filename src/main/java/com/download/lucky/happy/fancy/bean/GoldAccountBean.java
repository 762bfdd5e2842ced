/*
 * Plain holder of four int account figures: balance, today's income, withdrawal amount and
 * drawTime. Unset fields read 0, so a zero cannot be told apart from a missing value, and no unit
 * or range is enforced.
 */
package com.download.lucky.happy.fancy.bean;

public class GoldAccountBean {

    private int balance;
    private int todayIncome;
    private int withdrawalAmount;
    private int drawTime;

    public int getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(int todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(int withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public int getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(int drawTime) {
        this.drawTime = drawTime;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
