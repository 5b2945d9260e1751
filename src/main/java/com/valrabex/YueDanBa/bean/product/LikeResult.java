/*
 * Holds one boolean result, which is false until setResult is called.
 */
package com.valrabex.YueDanBa.bean.product;

public class LikeResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
