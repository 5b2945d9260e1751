/*
 * Receives the reply requested by loadSearchResults and passes it to the result pager; failures
 * are ignored.
 */
package com.valrabex.YueDanBa.activity.search;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.bean.search.SearchResult;
import com.valrabex.lib.http.HttpTask;

class SearchResultTaskCallback extends HttpTask {
    final CategoryFra owner;

    SearchResultTaskCallback(CategoryFra fra, Class clz) {
        super(clz);
        this.owner = fra;
    }

    /**
     * A reply that arrives after the box was emptied is dropped, so the results stay hidden.
     * Otherwise notifyDataSetChanged makes the pager reset its pages through getItemPosition.
     */
    public void handleSearchResult(SearchResult result) {
        if (!StringUtils.isEmpty(this.owner.searchEdit.getText().toString())) {
            this.owner.searchResult = result;
            this.owner.resultContainer.setVisibility(View.VISIBLE);
            this.owner.resultAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTaskFailed(int code, String message) {
    }

    @Override
    public void onTaskResult(Object data) {
        this.handleSearchResult((SearchResult) data);
    }
}
