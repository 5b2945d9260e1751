/*
 * Backs the product detail list with one flat list of typed rows, where each row's getType value
 * (1 to 7) picks the holder that createHolder builds. commentCount counts the comment rows plus
 * the split row, and appendComments uses it as its insert index, which assumes those rows form the
 * leading block of the list. prependComments inserts at index 0, while addTitle, addTopics,
 * addMoreComment, addCommodities and addProducts append, so the order of those calls sets the
 * order of sections on screen. hotSplitPosition records where the hot/normal comment split went,
 * for CommentHolder to read.
 */
package com.valrabex.YueDanBa.adapter.product;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.valrabex.YueDanBa.adapter.product.holder.CommentHolder;
import com.valrabex.YueDanBa.adapter.product.holder.CommodityHolder;
import com.valrabex.YueDanBa.adapter.product.holder.HotCommentSplitHolder;
import com.valrabex.YueDanBa.adapter.product.holder.MoreCommentHolder;
import com.valrabex.YueDanBa.adapter.product.holder.ProductHolder;
import com.valrabex.YueDanBa.adapter.product.holder.TitleHolder;
import com.valrabex.YueDanBa.adapter.product.holder.TopicsHolder;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.bean.product.Info.BaseProductType;
import com.valrabex.YueDanBa.bean.product.Info.CommentItem;
import com.valrabex.YueDanBa.bean.product.Info.Commodity;
import com.valrabex.YueDanBa.bean.product.Info.HotCommentSplit;
import com.valrabex.YueDanBa.bean.product.Info.ItemTitle;
import com.valrabex.YueDanBa.bean.product.Info.MoreComment;
import com.valrabex.YueDanBa.bean.product.Info.Products;
import com.valrabex.YueDanBa.bean.product.Info.Topics;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情Adapter
 */
public class ProductInfoAdapter extends ListItemAdapter implements Dimens {


    /**
     * Index given to the last addHotCommentSplit call. It stays 0 if no split was added, and
     * CommentHolder's position+1 check never matches 0.
     */
    private int hotSplitPosition = 0;
    private List<BaseProductType> items = new ArrayList<>();
    private MoreComment moreComment;
    /**
     * Counts the split row as well as comments, since addHotCommentSplit also increments it, so
     * comments appended at this index land after the split.
     */
    private int commentCount;


    @Override
    protected ItemHolder createHolder(int position) {
        BaseItemHolder holder = null;
        switch (getItemViewType(position)) {
            case 1:
                holder = new TitleHolder(this);
                break;
            case 2:
                holder = new ProductHolder(this);
                break;
            case 3:
                holder = new TopicsHolder(this);
                break;
            case 4:
                holder = new MoreCommentHolder(this);
                break;
            case 5:
                holder = new CommodityHolder(this);
                break;
            case 6:
                holder = new CommentHolder(this);
                break;
            case 7:
                holder = new HotCommentSplitHolder(this);
                break;
        }
        return holder;
    }

    @Override
    public List<BaseProductType> getItems() {
        return items;
    }


    public void addComment(CommentItem item, int position) {
        this.items.add(position, item);
        commentCount++;
    }

    public void addHotCommentSplit(HotCommentSplit hotCommentSplit, int position) {
        this.items.add(position, hotCommentSplit);
        hotSplitPosition = position;
        commentCount++;
    }

    public void addTitle(ItemTitle title) {
        this.items.add(title);
    }

    public void addMoreComment(MoreComment comment) {
        moreComment = comment;
        items.add(comment);
    }

    public BaseProductType getItemAt(int position) {
        return items.get(position);
    }

    public void addTopics(Topics topics) {
        this.items.add(topics);
    }

    public MoreComment getMoreComment() {
        return moreComment;
    }

    public void prependComments(List<CommentItem> list) {
        commentCount = commentCount + list.size();
        items.addAll(0, list);
    }

    public int getHotSplitPosition() {
        return hotSplitPosition;
    }

    public void appendComments(List<CommentItem> list) {
        // Example: two comments, a split and one more comment at the top give commentCount 4, so
        // new comments go in at index 4, before the titles and other sections that follow.
        items.addAll(commentCount, list);
        commentCount = commentCount + list.size();
    }

    public void addCommodities(List<Commodity> list) {
        items.addAll(list);
    }

    public void addProducts(List<Products> products) {
        this.items.addAll(products);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside the list. The type value picks both the holder and the
        // view-recycling bucket.
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // 类型值为1~7，此处需要返回8
        return 8;
    }
}
