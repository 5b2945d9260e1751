/*
 * Shows a topic in single-product mode: a header with cover, title and description, then a product
 * list whose rows can be liked, bought or opened. Liking works for the whole topic (category "1",
 * through toggleTopicLike) and for single products (category "2", from a row's like button). Both
 * paths update counts and views locally first, set AppConfig.likesChanged, then send the request.
 * The topic arrives as the "TopicItem" argument and is bound once the list exists.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.AppConfig;
import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.adapter.topic.TopicProductAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.common.Result;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.bean.topic.TopicInfo;
import com.valrabex.YueDanBa.bean.topic.TopicInfoProduct;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.ProductBuyHelper;
import com.valrabex.YueDanBa.view.IconToastView;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 专辑单品模式详情界面
 */
public class TopicInfoSingleProductFragment extends JzydFragment implements AdapterListener, Dimens {
    /**
     * Set only by bindTopic; the like methods read it.
     */
    private TopicInfo topic;
    private SingleProductHeaderView headerView;
    private TopicProductAdapter adapter;
    /**
     * selectedProduct, selectedView and folder are set in clickLike just before addLike reads them
     * for the toast.
     */
    private TopicInfoProduct selectedProduct;
    private View selectedView;
    private IconToastView toastView;
    private Folder folder;
    
    /**
     * The arguments start from the launching activity's extras and add the topic under
     * "TopicItem", which onActivityCreated reads.
     */
    public static TopicInfoSingleProductFragment newInstance(Activity from, TopicInfo item) {
        Bundle bundle = new Bundle(from.getIntent().getExtras());
        bundle.putSerializable("TopicItem", item);
        return (TopicInfoSingleProductFragment) Fragment.instantiate(from, TopicInfoSingleProductFragment.class.getName(), bundle);
    }
    
    /**
     * Logged-out users are sent to login. A liked product is unliked; otherwise a default folder
     * with box id "0" is built for the toast text, and the view is marked selected at once.
     */
    private void clickLike(View view, TopicInfoProduct item) {
        if (BanTangApp.getUserPrefs().getUser().isLogin()) {
            if (item.islike()) {
                cancelLike("2", item, view);
                onUmengEvent("clickCancelCollection");
            }
            else {
                this.selectedProduct = item;
                this.selectedView = view;
                this.folder = new Folder();
                folder.setBox_id("0");
                folder.setTitle("我的喜欢");
                view.setSelected(true);
                addLike("0", "2", item, view);
                onUmengEvent("clickAddToCollection");
            }
        } else {
            Login.start(getActivity());
        }
    }
    
    /*
    * 专辑收藏
    * boxId - 我的box_id
    * category - 1 专辑，2 商品
    * */
    private void addLike(String boxId, String category, TopicInfoProduct item, View view) {
        // Nothing happens while the activity is finishing.
        if (!isActivityFinishing()) {
            HttpRequest request = null;
            // Category "1" likes the topic itself using the "topic_id" extra from the activity's
            // intent; any other category likes a product and needs a non-null item.
            if ("1".equals(category)) {
                ((TopicInfoAct) getActivity()).showProgressDialog(R.drawable.ic_do_like_sucess);
                request = ApiRequests.likeAdd(getActivity().getIntent().getStringExtra("topic_id"), category, topic.getId(), topic.getCategory());
            }
            else {
                if (item == null) {
                    return;
                }
                request = ApiRequests.addLikeItem(boxId, item.getId(), "2", topic.getId(), item.getCategory());
            }

            // addLike and cancelLike both call abortHttpTask(8) before executeHttpTask(8, ...).
            abortHttpTask(8);
            // Counts are strings, for example likes "12" becomes "13". If a count is not numeric,
            // parseInt throws and the rest of this block is skipped, but the view is still
            // refreshed and the request still goes out. A product with no picture shows the toast
            // without an icon.
            try {
                // A topic like only sets the flag; a product like also shows the toast and adds
                // one to the product's count.
                if ("1".equals(category)) {
                    topic.setIslike(true);
                }
                else {
                    if (!CollectionUtil.isEmpty(selectedProduct.getPic()))
                        toastView.setIconUrl(selectedProduct.getPic().get(0).getP());
                    toastView.setMessage(String.format("「%s」", folder.getTitle()));
                    toastView.showToast();
                    item.setIslike(true);
                    item.setLikes((Integer.parseInt(item.getLikes()) + 1) + "");
                }

                // The topic's count goes up for both categories, so liking a product also adds one
                // to its topic, for example "40" becomes "41".
                topic.setLikes((Integer.parseInt(topic.getLikes()) + 1) + "");
                AppConfig.likesChanged = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Views are redrawn from the local state before the request is sent.
            updateLikeView(category, view, item);
            executeHttpTask(8, request, new TopicSingleProductTask(this, Result.class));
        }
    }

    /**
     * Category "1" refreshes the activity's favorite icon. Category "2" needs view to be a
     * TextView and shows the count, or the 喜欢 label for an unliked product at "0". Other
     * categories do nothing.
     */
    private void updateLikeView(String category, View view, TopicInfoProduct item) {
        if ("1".equals(category)) {
            ((TopicInfoAct) getActivity()).updateFavoriteIcon(topic);
        }
        else if ("2".equals(category)) {
            TextView textView = (TextView) view;
            if (item.islike()) {
                textView.setText(item.getLikes());
                textView.setSelected(true);
            }
            else {
                textView.setSelected(false);
                textView.setText("0".equals(item.getLikes()) ? "喜欢" : item.getLikes());
            }
        }
    }

    /**
     * Does nothing before a topic is bound. Item and view are null here; the category "1" paths
     * never read them.
     */
    public void toggleTopicLike() {
        if (topic != null) {
            if (BanTangApp.getUserPrefs().getUser().isLogin()) {
                if (topic.isIslike()) {
                    cancelLike("1", null, null);
                    onUmengEvent("clickCancelCollection");
                }
                else {
                    addLike("", "1", null, null);
                    onUmengEvent("clickAddToCollection");
                }
            } else {
                Login.start(getActivity());
            }
        }
    }
    
    /*
    * 专辑取消收藏
    * category - 1 专辑，2 商品
    * */
    private void cancelLike(String category, TopicInfoProduct item, View view) {
        // Mirrors addLike: flags are cleared and counts lowered by one for the product and the
        // topic, for example "1" becomes "0". A non-numeric count stops the count updates with no
        // trace printed, but the view and the request still go ahead.
        if (!isActivityFinishing()) {
            HttpRequest request;
            if ("1".equals(category)) {
                ((TopicInfoAct) getActivity()).showProgressDialog(R.drawable.ic_cancel_like);
                request = ApiRequests.likeDelete(getActivity().getIntent().getStringExtra("topic_id") + "", category, topic.getId());
            }
            else {
                if (item == null) {
                    return;
                }
                request = ApiRequests.deleteLikeItem(item.getId(), category, topic.getId());
            }

            abortHttpTask(8);
            try {
                if ("1".equals(category)) {
                    topic.setIslike(false);
                } else {
                    item.setIslike(false);
                    item.setLikes((Integer.parseInt(item.getLikes()) - 1) + "");
                }

                topic.setLikes((Integer.parseInt(topic.getLikes()) - 1) + "");
                AppConfig.likesChanged = true;
            } catch (Exception e) {
            }
            updateLikeView(category, view, item);
            executeHttpTask(8, request, new SingleProductTaskCallback(this, Result.class));
        }
    }

    /**
     * Rows whose item is null are ignored; otherwise the clicked child's id picks like, buy or
     * product detail.
     */
    @Override
    public void onItemClick(int position, View v) {
        TopicInfoProduct item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvLike) {
            clickLike(v, item);
        }
        else if (id == R.id.flBuyDiv) {
            ProductBuyHelper.buyProduct(
                    getActivity(),
                    item.getTitle(),
                    item.getItem_id(),
                    item.getId(),
                    item.getUrl(),
                    item.getPlatform());
        }
        else if (id == R.id.flCoverDiv) {
            // Opens the product page for this id with the value 3.
            ProductInfoAct.start(getActivity(), item.getId(), 3);
        }
    }

    @Override
    protected void initTitleView() {
        setTitleViewSupportStatusBarTrans(true, false);
    }

    /**
     * Ignored until initContentView has created the adapter and the header view; the activity's
     * favorite icon is updated only while the fragment is attached.
     */
    public void bindTopic(TopicInfo topic) {
        if (topic != null && adapter != null && headerView != null) {
            this.topic = topic;
            headerView.bindHeader(topic.getPic(), topic.getTitle(), topic.getDesc());
            adapter.setItems(topic.getProduct());
            adapter.notifyDataSetChanged();
            if (getActivity() != null) {
                ((TopicInfoAct) getActivity()).updateFavoriteIcon(topic);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list view with id lv is set as content before the topic is bound.
        setContentView(ViewUtils.createListView(getActivity(), R.id.lv));

        TopicInfo topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
        bindTopic(topicInfo);
    }

    @Override
    protected void initContentView() {
        // The 5 dp margin is used for the spacer header and footer, and is passed to the adapter
        // with the screen width.
        int margin = oneDp * 5;
        headerView = new SingleProductHeaderView(getActivity());
        ListView listView = (ListView) findViewById(R.id.lv);
        // The header comes first, then the spacer, both above the products.
        listView.addHeaderView(headerView.getContentView());
        listView.addHeaderView(ViewUtils.createSpaceView(getActivity(), margin));
        listView.addFooterView(ViewUtils.createSpaceView(getActivity(), margin));
        adapter = new TopicProductAdapter(screenWidth, margin);
        adapter.setItemViewListener(this);
        listView.setAdapter(adapter);

        // Overlay toast shown by addLike after a product like.
        toastView = new IconToastView(getActivity());
        getExDecorView().addOverlayView(toastView);
    }

    @Override
    protected void initData() {

    }

}
