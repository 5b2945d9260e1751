/*
 * Shows a grid of interest categories loaded from the server and submits the chosen interest
 * together with the gender and birthday given to the launcher. The activity only hosts
 * CollectInterestFra. The fragment fetches the categories and fills the adapter, whose change
 * listener is a CategoryCheckedListener holding this fragment. The complete button starts
 * disabled, and pressing it posts the selection. A left title action, handled by
 * CollectSkipListener, offers a way past the screen.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.YueDanBa.adapter.personal.CategoryAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.api.CommonApi;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

import java.util.List;

public class CollectInterestAct extends JzydFragmentActivity {

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initData() {
    }

    // Back is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Passes gender and birthday as extras; the fragment reads the same keys from its arguments
     * when it submits.
     */
    public static void startCollectInterest(Activity activity, String gender, String birthday) {
        Intent it = new Intent();
        it.setClass(activity, CollectInterestAct.class);
        it.putExtra("gender", gender);
        it.putExtra("birthday", birthday);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(CollectInterestFra.class.getName());
    }

    public static class CollectInterestFra extends BtHttpFrameVFragment implements View.OnClickListener, Dimens {
        /**
         * Created in initData, which must run before initContentView binds it to the grid.
         */
        CategoryAdapter categoryAdapter;
        private GridView categoryGrid;
        TextView completeView;
        /**
         * The interest sent on completion; it starts empty and is sent unchanged if nothing
         * updates it.
         */
        String selectedInterest = "";

        @Override
        protected void initData() {
            this.categoryAdapter = new CategoryAdapter();
            this.categoryAdapter.setChangeListener(new CategoryCheckedListener(this));
        }

        @Override
        protected void initTitleView() {
            FontManager.applyTypeface(addTitleMiddleTextView("选择你的感兴趣的分类"));
            FontManager.applyTypeface(addTitleLeftTextView("跳过", new CollectSkipListener(this)));
        }

        @Override
        protected void initContentView() {
            this.categoryGrid = (GridView) findViewById(R.id.gvCatogry);
            this.completeView = (TextView) findViewById(R.id.tvComplete);
            this.categoryGrid.setAdapter(this.categoryAdapter);
            // Starts disabled, so taps do nothing until the button is enabled elsewhere.
            this.completeView.setEnabled(false);
            this.completeView.setOnClickListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The layout is set before the refresh so the grid and the button exist when the
            // result arrives.
            setContentView(R.layout.act_collect_interest);
            executeFrameRefresh();
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
            // One request for the category list, with the reply parsed as Category items.
            return new HttpParams(CommonApi.fetchUserHobby(), Category.class);
        }

        @Override
        protected boolean invalidateContent(Object content) {
            return refreshCategories((List) content);
        }

        protected boolean refreshCategories(List<Category> array) {
            // Replaces the adapter's items and redraws the grid; returns true for every list,
            // including an empty one.
            this.categoryAdapter.setItems(array);
            this.categoryAdapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvComplete:
                    String gender = getArguments().getString("gender");
                    String birthday = getArguments().getString("birthday");
                    // Uses task id 0. Gender and birthday come from the fragment arguments and are
                    // null if absent, since Bundle.getString returns null for a missing key. The
                    // event tag is sent right after the request is queued.
                    executeHttpTask(0, ApiRequests.collectUserHobby(this.selectedInterest, gender, birthday), new CollectInterestTaskCallback(this, String.class));
                    onUmengEvent("CLICK_INTEREST_COLLECT_COMMIT");
                    return;
                default:
                    return;
            }
        }
    }
}
