/*
 * Base for row objects; each subclass returns its own fixed getType constant.
 */
package com.valrabex.YueDanBa.bean.product.Info;

public abstract class BaseProductType {

    /** ProductInfoAdapter 的行类型 1..7, 各子类固定 */
    public abstract int getType();
}
