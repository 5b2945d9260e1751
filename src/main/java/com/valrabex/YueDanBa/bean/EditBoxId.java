/*
 * A serializable bean holding a result flag, a box id and a title, each with a plain getter and
 * setter; toString returns only the box id.
 */
package com.valrabex.YueDanBa.bean;

import java.io.Serializable;

public class EditBoxId implements Serializable {
    private boolean result;
    private String box_id;
    private String title;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Returns only box_id, which stays null until it is set.
        return box_id;
    }
}
