/*
 * Shows a paged list of topics for one category, or a fixed list fetched by ids. Category pages
 * after the first send the last row's update time with the page index, and ids mode turns off
 * pull-refresh and load-more. Clicking a topic opens its detail for a result, and the returned
 * like state is copied into the matching row. A login receiver is registered when the activity is
 * created and removed in onDestroy.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.adapter.TopicListAdapter;
import com.valrabex.YueDanBa.api.TopicApi;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.bean.main.MainList;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.common.ActionStore;
import com.valrabex.YueDanBa.receiver.UserLoginReciver;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class TopicListFra extends BtHttpFrameXlvFragment implements AdapterListener {
    private TopicListAdapter adapter;
    private String categoryId;
    public final int startPage = 1;
    private String ids;

    /**
     * Returns the last row's update_time as text, or "" when the list is empty or that row is
     * null.
     */
    private String lastUpdateTime() {
        String sinceId = "";
        List<TopicInfo> items = adapter.getItems();
        if (!CollectionUtil.isEmpty(items)) {
            TopicInfo item = items.get(items.size() - 1);
            sinceId = item == null ? "" : item.getUpdate_time() + "";
        }
        return sinceId;
    }
    
    @Override
    public void onItemClick(int position, View v) {
        TopicInfo item = adapter.getItem(position);
        if (item != null) {
            String uid = BanTangApp.getUserPrefs().getUser().getUser_id();
            int pageType = BanTangApp.getActionStore().getTopicState(uid, item);
            // Request code 1 ties this call to onActivityResult; the last argument is "1" when the
            // action store marks the topic as liked, else "0".
            TopicInfoAct.startForResult(getActivity(), item.getId(), 1, ActionStore.STATE_LIKED == pageType ? "1" : "0");
        }
    }

    private UserLoginReciver loginReceiver = new TopicListLoginReceiver(this);

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
        // Builds the request for the start page with the base page size.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List getListOnInvalidateContent(Object httpResult) {
        return extractTopics((MainList) httpResult);
    }

    @Override
    protected HttpParams getXListViewHttpParams(int pageIndex, int pageSize) {
        HttpParams httpParams = null;
        if (StringUtils.isEmpty(ids)) {
            // Only pages after the start page pass the since value; for example, page 2 after
            // start page 1 sends the last row's update time, and page 1 sends "".
            httpParams = new HttpParams(TopicApi.listTopicsByCategory(categoryId, pageIndex > getPageStartIndex() ? lastUpdateTime() : "", pageIndex, pageSize), MainList.class);
        } else {
            httpParams = new HttpParams(TopicApi.listTopics(ids, pageIndex, pageSize), MainList.class);
        }
        return httpParams;
    }

    protected List<?> extractTopics(MainList obj) {
        return obj.getTopic();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Copies likes and the like flag from the returned topic onto the first row with the same
        // id. Any exception, for example from missing data, is swallowed; the list redraws even
        // when the result is not OK.
        if (requestCode == 1) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    TopicInfo topic = (TopicInfo) data.getSerializableExtra("TOPIC");
                    List<TopicInfo> list = adapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        if (topic.getId().equals(list.get(i).getId())) {
                            list.get(i).setLikes(topic.getLikes());
                            list.get(i).setIslike(topic.isIslike());
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initContentView() {
        // Ids mode has no paging, so both pull gestures are off; ids and adapter come from
        // initData.
        if (!StringUtils.isEmpty(ids)) {
            setPullRefreshEnable(false);
            setLoadMoreEnable(false);
        }
        getListView().setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A category argument takes precedence; ids is read only when it is absent.
        Category category = (Category) getArguments().getSerializable("category");
        if (category == null) {
            this.ids = getArguments().getString("ids");
        } else {
            this.categoryId = category.getId();
        }

        adapter = new TopicListAdapter();
        adapter.setItemViewListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is set up and the receiver registered before the first refresh runs.
        setContentListView();

        registerLoginReceiver();
        
        executeFrameRefresh();
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both login and logout broadcasts.
        intentFilter.addAction("com.valrabex.bantang.login");
        intentFilter.addAction("com.valrabex.bantang.logout");
        registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows redraw on every resume.
        adapter.notifyDataSetChanged();
    }

}
