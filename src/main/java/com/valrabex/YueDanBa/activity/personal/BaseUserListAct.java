package com.valrabex.YueDanBa.activity.personal;

import android.os.Bundle;

import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

/**
 * Hosts the shared user-list fragment. Subclasses supply the request for each page.
 */
public abstract class BaseUserListAct extends JzydFragmentActivity {

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(BaseUserListAct$BaseUserListFra.class.getName());
    }

    /**
     * Subclasses override this; the base version returns null.
     */
    public HttpParams createHttpParams(int page, int limit) {
        return null;
    }
}
