/*
 * Shows a paged list of messages of one type and routes taps on a row to the browser, the sender's
 * profile or the post. The type comes from the fragment arguments, with types 3 and 4 merged into
 * one query, and each page is requested and read as a MessageListResult. The first load runs only
 * when a user is signed in. A receiver for the login broadcast stays registered from
 * onActivityCreated until onDestroy.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.OtherPesonalCenter;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.community.PostInfoAct;
import com.valrabex.YueDanBa.activity.web.BrowserActivity;
import com.valrabex.YueDanBa.adapter.personal.MessageAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.community.MessageListResult;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.Message;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class MessageListFra extends BtHttpFrameXlvFragment implements AdapterListener {
    private MessageAdapter messageAdapter;
    private String type;
    private final int kind = 1;
    /**
     * Built with this fragment at construction and registered for the login action.
     */
    private BroadcastReceiver loginReceiver = new MessageListChangeReceiver(this);

    private void openPost(Message msg) {
        // Only post messages open a post; the PostInfo carries just the message's msg_id as its
        // id.
        if (msg.isPostMessage()) {
            PostInfo product = new PostInfo();
            product.setId(msg.getMsg_id());
            PostInfoAct.start(getActivity(), product, false, 1);
        }
    }

    private void openSenderProfile(Message msg) {
        // Taps on type 1 or type 8 messages open no profile.
        if (!"1".equals(msg.getType_id()) && !"8".equals(msg.getType_id())) {
            OtherPesonalCenter.start(getActivity(), msg.getSrc_user_id(), msg.getSrc_user_name(), msg.getSrc_user_avatar());
        }
    }

    @Override
    protected HttpParams getXListViewHttpParams(int page, int limit) {
        return new HttpParams(ApiRequests.noticeList(this.type, page, limit), MessageListResult.class);
    }

    @Override
    protected List getListOnInvalidateContent(Object content) {
        return extractMessages((MessageListResult) content);
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    protected List<?> extractMessages(MessageListResult result) {
        return result.getList();
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        setDisabledImageResId(R.drawable.ic_common_data_empty_msg);
        setDisabledTextResId(R.string.common_data_empty_msg);
        // Needs initData to have created the adapter first; otherwise a null adapter is set.
        getListView().setAdapter(this.messageAdapter);
    }

    @Override
    protected void initData() {
        this.type = resolveTypeArg();
        this.messageAdapter = new MessageAdapter();
        this.messageAdapter.setItemViewListener(this);
    }

    private String resolveTypeArg() {
        String type = StringUtils.filterNull(getArguments().getString("type"));
        // An empty type is returned as it is, and only 3 or 4 change. For example, "3" becomes
        // "4,3", so both kinds come back in one list.
        if (StringUtils.isEmpty(type)) {
            return type;
        }
        if ("4".equals(type) || "3".equals(type)) {
            return "4,3";
        }
        return type;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        registerLoginReceiver();
        refreshIfLoggedIn();
    }

    @Override
    public void dispatchItemView(int position, View view) {
        Message msg = this.messageAdapter.getItem(position);
        // Rows that have no item are ignored.
        if (msg != null) {
            switch (view.getId()) {
                // The content text opens the message URL in the browser, the avatar and title open
                // the sender, and any other view opens the post.
                case R.id.tvContent:
                    BrowserActivity.startActivity(getActivity(), msg.getMsg_url(), "消息");
                    return;
                case R.id.aivAvatar:
                case R.id.tvTitle:
                    openSenderProfile(msg);
                    return;
                default:
                    openPost(msg);
                    return;
            }
        }
    }

    final void refresh() {
        // Reloads without the login check that guards the first load.
        executeFrameRefresh();
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.login");
        // Registration happens each time the activity is created and is matched by the unregister
        // call in onDestroy.
        registerReceiver(this.loginReceiver, filter);
    }

    private void refreshIfLoggedIn() {
        if (BanTangApp.getUserPrefs().getUser().isLogin()) {
            executeFrameRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.loginReceiver);
    }
}
