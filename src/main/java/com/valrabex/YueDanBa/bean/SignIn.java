/*
 * Holds sign-in state as plain values: text fields for today, signin_cont, last_number,
 * total_credits and credits, two background strings, before and after messages, a list of day
 * strings and a success flag. No method derives or checks anything, so every getter returns
 * exactly what its setter stored, or null (false for sucess) when never set.
 */
package com.valrabex.YueDanBa.bean;

import java.util.List;

public class SignIn {
    private String today;
    private String signin_cont;
    /**
     * The setter stores the caller's list by reference and the getter hands that same list back,
     * so edits made through either are shared.
     */
    private List<String> days;
    private String last_number;
    private String total_credits;
    private String credits;
    private String signin_bg_1;
    private String signin_bg_2;
    private String before_msg;
    private String after_msg;
    /**
     * Primitive boolean, so it reads false until setSucess(true) is called, and an instance that
     * was never filled in looks like a failed sign-in.
     */
    private boolean sucess;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getSignin_cont() {
        return signin_cont;
    }

    public void setSignin_cont(String signin_cont) {
        this.signin_cont = signin_cont;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public String getLast_number() {
        return last_number;
    }

    public void setLast_number(String last_number) {
        this.last_number = last_number;
    }

    public String getTotal_credits() {
        return total_credits;
    }

    public void setTotal_credits(String total_credits) {
        this.total_credits = total_credits;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getSignin_bg_1() {
        return signin_bg_1;
    }

    public void setSignin_bg_1(String signin_bg_1) {
        this.signin_bg_1 = signin_bg_1;
    }

    public String getSignin_bg_2() {
        return signin_bg_2;
    }

    public void setSignin_bg_2(String signin_bg_2) {
        this.signin_bg_2 = signin_bg_2;
    }

    public String getBefore_msg() {
        return before_msg;
    }

    public void setBefore_msg(String before_msg) {
        this.before_msg = before_msg;
    }

    public String getAfter_msg() {
        return after_msg;
    }

    public void setAfter_msg(String after_msg) {
        this.after_msg = after_msg;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
