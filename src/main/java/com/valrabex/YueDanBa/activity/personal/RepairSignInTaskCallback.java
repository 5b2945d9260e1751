/*
 * Result callback for a repair sign-in. On a successful result it updates the fragment's cached
 * SignIn locally instead of reloading, then redraws. Failures toast the server message.
 */
package com.valrabex.YueDanBa.activity.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.bean.SignIn;
import com.valrabex.lib.http.HttpTask;

class RepairSignInTaskCallback extends HttpTask {
    final SignInFra signInFragment;

    RepairSignInTaskCallback(SignInFra fra, Class nodeType) {
        super(nodeType);
        signInFragment = fra;
    }

    public void onRepairResult(SignIn result) {
        // An unsuccessful result is ignored. Credits rise by a fixed 10 and one repair card is
        // used: total "120" becomes "130" and last_number "3" becomes "2". Both fields must parse
        // as int, or Integer.parseInt throws NumberFormatException.
        if (result.isSucess()) {
            ToastUtils.showToast("补签成功");
            signInFragment.signIn.setTotal_credits(""
                    + (Integer.parseInt(signInFragment.signIn.getTotal_credits()) + 10));
            // The streak and the days list are taken from the server result, not computed here.
            signInFragment.signIn.setSignin_cont(result.getSignin_cont());
            signInFragment.signIn.setDays(result.getDays());
            signInFragment.signIn.setLast_number(
                    "" + (Integer.parseInt(signInFragment.signIn.getLast_number()) - 1));
            signInFragment.updateSignInView();
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onTaskResult(Object result) {
        onRepairResult((SignIn) result);
    }
}
