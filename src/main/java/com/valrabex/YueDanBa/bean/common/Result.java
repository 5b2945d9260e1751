/*
 * Carries two booleans, sucess and result, each false until set, so an instance that was never
 * filled in reports neither.
 */
package com.valrabex.YueDanBa.bean.common;

public class Result {
    private boolean sucess;
    private boolean result;

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
