/*
 * Wraps one Subject reference, null until setSubject is called.
 */
package com.valrabex.YueDanBa.bean.community;

public class SubjectDetail {
    private Subject subject;

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
