/*
 * Wraps an ArrayList of Recommend in appdown; the setter accepts only an ArrayList, not any List.
 */
package com.valrabex.YueDanBa.bean.setting;

import java.util.ArrayList;

public class Recommends {
    private ArrayList<Recommend> appdown;

    public ArrayList<Recommend> getAppdown() {
        return appdown;
    }

    public void setAppdown(ArrayList<Recommend> appdown) {
        this.appdown = appdown;
    }
}
