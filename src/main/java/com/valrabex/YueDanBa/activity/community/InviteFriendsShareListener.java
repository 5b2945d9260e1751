/*
 * Auth callback for inviting friends. A successful login opens InviteFriendsRelationWeiboSinaAct
 * unless the host activity is finishing, and a failure shows a toast saying authentication failed.
 */
package com.valrabex.YueDanBa.activity.community;

class InviteFriendsShareListener implements com.valrabex.lib.zshare.listener.AuthListener {

	final InviteFriendsHomeFra fragment;

	InviteFriendsShareListener(InviteFriendsHomeFra fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onAuthSuccess() {
		if(!fragment.isActivityFinishing())
			InviteFriendsRelationWeiboSinaAct.start(fragment.getActivity());
	}

	@Override
	public void onAuthFailed(int errorCode) {
		fragment.showToast("认证失败啦");
	}

}
