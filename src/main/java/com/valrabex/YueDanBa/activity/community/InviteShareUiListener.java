/*
 * Reacts to the outcome of an invite sent through the Tencent tauth UI. An error shows the
 * invite-failed toast, completion shows the invite-success toast, and cancelling shows nothing.
 */
package com.valrabex.YueDanBa.activity.community;

import com.rentalor.util.ToastUtils;
import com.valrabex.YueDanBa.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class InviteShareUiListener implements IUiListener
{
    final InviteFriendsHomeFra fra;

    InviteShareUiListener(InviteFriendsHomeFra fra)
    {
        this.fra = fra;
    }

    @Override
    public void onError(UiError error)
    {
        ToastUtils.showToast(R.string.toast_invite_failed);
    }

    @Override
    public void onComplete(Object obj)
    {
        ToastUtils.showToast(R.string.toast_invite_success);
    }

    @Override
    public void onCancel()
    {
    }
}
