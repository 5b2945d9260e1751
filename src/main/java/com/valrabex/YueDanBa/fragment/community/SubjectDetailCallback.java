/*
 * HTTP task for a subject's detail request. On success it stores the response's subject in the
 * fragment and has the fragment build its header views. Results are passed on as SubjectDetail to
 * onSubjectLoaded, which does nothing here, and failures are ignored.
 */
package com.valrabex.YueDanBa.fragment.community;

import com.valrabex.YueDanBa.bean.community.SubjectDetail;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

class SubjectDetailCallback extends HttpTask {
    final SubjectInfoFra fragment;

    SubjectDetailCallback(SubjectInfoFra fragment, Class targetClass) {
        super(targetClass);
        this.fragment = fragment;
    }

    public void onSubjectLoaded(SubjectDetail detail) {
    }

    @Override
    public void onTaskFailed(int errCode, String errMsg) {
    }

    @Override
    public void onTaskResult(Object data) {
        onSubjectLoaded((SubjectDetail) data);
    }

    @Override
    public void onTaskSuccess(HttpResponse taskResponse) {
        // The base task handling runs first. The fragment is only updated when the response
        // carries data, so an empty response leaves the subject and the headers as they were.
        super.onTaskSuccess(taskResponse);
        if (taskResponse.getData() != null) {
            fragment.subject =
                    ((SubjectDetail) taskResponse.getData()).getSubject();
            fragment.addHeaderViews();
        }
    }
}
