/*
 * Lists products whose ids arrive as one string, given either to start or as the id and title
 * parameters of a link. The activity only sets the title and attaches ProductListFra. In
 * onActivityCreated the fragment builds an XListView content view and starts one refresh. That
 * request asks ProductApi for exactly the ids in its arguments, and the answer, a list of Product,
 * becomes the adapter's rows unchanged. Tapping a row opens that product's detail screen.
 */
package com.valrabex.YueDanBa.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterListener;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.activity.product.ProductInfoAct;
import com.valrabex.YueDanBa.adapter.search.ProductAdapter;
import com.valrabex.YueDanBa.api.ProductApi;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

/**
 * 单品列表: the products named by the "ids" extra (comma list), two per row; a tap opens the product.
 */
public class ProductListAct extends JzydFragmentActivity {

    public static void start(Activity from, String ids, String title) {
        Intent intent = new Intent(from, ProductListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

    /** bantang://.../product/list?id=&title= */
    public static void startByUri(Activity from, String uri) {
        Uri data = Uri.parse(uri);
        // Missing parameters become a null ids or a null title, because getQueryParameter returns
        // null for an absent key.
        start(from, data.getQueryParameter("id"), data.getQueryParameter("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(ProductListFra.class.getName());
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextViewWithBack(getIntent().getStringExtra("title")));
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    public static class ProductListFra extends BtHttpFrameXlvFragment<List<Product>> implements AdapterListener {
        private ProductAdapter adapter;

        @Override
        public void onItemClick(int position, View view) {
            // A null product from the adapter opens nothing.
            Product product = adapter.getItem(position);
            if (product != null) {
                ProductInfoAct.start(getActivity(), product.getId(), 5);
            }
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // The first load builds the same request as any page load.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }

        @Override
        protected HttpParams getXListViewHttpParams(int pageIndex, int pageLimit) {
            // pageIndex and pageLimit are not used: every call asks for the same ids, which is why
            // paging is switched off in initContentView. Example: ids "3,7,9" always requests
            // those three products.
            return new HttpParams(ProductApi.listProductsByIds(getArguments().getString("ids")), Product.class);
        }

        @Override
        protected List<?> getListOnInvalidateContent(List<Product> result) {
            // The answer is already the row list, so it is passed through unchanged.
            return result;
        }

        @Override
        protected void initData() {
            adapter = new ProductAdapter();
            adapter.setItemViewListener(this);
        }

        @Override
        protected void initTitleView() {
            // The activity draws the title, so the fragment hides its own.
            goneTitleView();
        }

        @Override
        protected void initContentView() {
            // every product comes in one answer
            setPullRefreshEnable(false);
            setLoadMoreEnable(false);
            getListView().setAdapter(adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list view is set up before the first refresh, so the answer has a list to fill.
            setContentListView();
            executeFrameRefresh();
        }
    }
}
