/*
 * A serializable bean holding one string id, with a plain getter and setter.
 */
package com.valrabex.YueDanBa.bean;

import java.io.Serializable;

public class EditId implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
