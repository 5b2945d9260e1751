/*
 * Wraps a single list of Message entries, stored by reference and null until set.
 */
package com.valrabex.YueDanBa.bean.community;

import com.valrabex.YueDanBa.bean.pesonal.Message;
import java.util.List;

public class MessageListResult {
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }
}
