/*
 * Screen listing new products. The activity only sets the title and hosts GoodThingsAllFra, a
 * paged list fragment that requests product pages, shows them through GoodThingAdapter and handles
 * taps. Tapping the like count toggles a like through LikeManager, or opens login when there is no
 * login; any other tap opens the product. The fragment listens to LikeManager from
 * onActivityCreated until onDestroy and redraws the list whenever a product's like changes.
 */
package com.valrabex.YueDanBa.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.Login;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.adapter.goods.GoodThingAdapter;
import com.valrabex.YueDanBa.adapter.goods.GoodThingClickListener;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.goods.GoodThing;
import com.valrabex.YueDanBa.bean.product.IProduct;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.helper.LoginChecker;
import com.valrabex.YueDanBa.launcher.LikeManager;
import com.valrabex.YueDanBa.launcher.ProductLikeListener;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * 新品好物: newest products two per row under hour headers, paged from product/list.
 */
public class GoodThingsAllActivity extends JzydFragmentActivity {

    public static void startActivity(Activity from) {
        from.startActivity(new Intent(from, GoodThingsAllActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(GoodThingsAllFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack(R.string.content_good_things_title));
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    public static class GoodThingsAllFra extends BtHttpFrameXlvFragment<List<GoodThing>> implements GoodThingClickListener, ProductLikeListener {
        private GoodThingAdapter adapter;

        @Override
        public void onGoodThingClick(View view, GoodThing goodThing) {
            if (goodThing == null) {
                return;
            }
            if (view.getId() != R.id.dcllvLikeCount) {
                ProductInfoAct.start(getActivity(), goodThing.getId(), 4);
            } else if (LoginChecker.isLoggedIn()) {
                // The toggle request runs through this fragment's executer, and the redraw arrives
                // later through onProductLikeChanged.
                LikeManager.getInstance().toggleLike(goodThing, getHttpTaskExecuter());
            } else {
                Login.start(getActivity());
            }
        }

        @Override
        public void onProductLikeChanged(IProduct product) {
            // Redraws every row, because the changed product may be any of the shown items or none
            // of them.
            adapter.notifyDataSetChanged();
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // The first frame load asks for the page at the start index, using the same builder
            // the list uses for later pages.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }

        @Override
        protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
            // Both string arguments are passed empty; only the paging values change from one
            // request to the next.
            return new HttpParams(ProductApi.listProducts("", pageIndex, pageLimit, ""), GoodThing.class);
        }

        @Override
        protected List<?> getListOnInvalidateContent(List<GoodThing> result) {
            // The parsed page is already the row list, so it is passed on as it is.
            return result;
        }

        @Override
        protected void initData() {
            // The adapter must exist before initContentView sets it on the list and before the
            // LikeManager listener is added, because both of them use it.
            adapter = new GoodThingAdapter(oneDp * 5, true);
            adapter.setClickListener(this);
        }

        @Override
        protected void initTitleView() {
            goneTitleView();
        }

        @Override
        protected void initContentView() {
            getListView().setAdapter(adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list view is set up before executeFrameRefresh, so the first page has a list to
            // fill.
            setContentListView();
            LikeManager.getInstance().addListener(this);
            executeFrameRefresh();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with addListener in onActivityCreated, so LikeManager no longer notifies a
            // destroyed fragment.
            LikeManager.getInstance().removeListener(this);
        }
    }
}
