/*
 * Feeds a product list that shows two products per row, in one of two modes fixed at construction.
 * In grouped mode, every setItems or addItems call rebuilds a separate row list where an hour
 * header comes before the products of that hour, and getCount, getItemViewType and createHolder
 * all read that list. In flat mode rows are just consecutive item pairs. Holders read columnWidth,
 * padding, selecting and clickListener directly, and showSelection or hideSelection refresh every
 * row.
 */
package com.valrabex.YueDanBa.adapter.goods;

import com.rentalor.adapter.ItemHolder;
import com.rentalor.adapter.ListItemAdapter;
import com.rentalor.util.CollectionUtil;
import com.valrabex.YueDanBa.bean.goods.GoodThing;
import com.valrabex.YueDanBa.bean.goods.GoodThingDoubleColumn;
import com.valrabex.YueDanBa.common.Dimens;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GoodThingAdapter extends ListItemAdapter<GoodThing> implements Dimens {

    /**
     * Width of one cell in pixels: the screen width minus six paddings, halved.
     */
    int columnWidth;
    int padding;

    /**
     * Set only in the constructor; picks between the grouped row list and flat item pairs.
     */
    boolean doubleColumn;
    /**
     * When true, cells only reset their cover in bindData and skip loading text and showing the
     * cell.
     */
    boolean selecting;

    /**
     * Rows for grouped mode only, rebuilt from all items by buildColumns, so its indices are list
     * positions.
     */
    private List<GoodThingDoubleColumn> columns;
    GoodThingClickListener clickListener;

    public GoodThingAdapter(int containerPadding, boolean doubleColumn) {
        // Each of the two cells takes padding on both sides, plus the row's own padding on both
        // sides of each cell, six paddings in all: with screenWidth 1080 and padding 10, (1080 -
        // 60) / 2 = 510.
        columnWidth = (screenWidth - 3 * containerPadding * 2) / 2;
        padding = containerPadding;
        columns = new ArrayList<>();
        this.doubleColumn = doubleColumn;
    }

    private String formatHour(Calendar calendar) {
        // Hour only, minutes fixed at zero: 9:30 gives "9:00", with no leading zero.
        return calendar.get(Calendar.HOUR_OF_DAY) + ":00";
    }

    /**
     * Compares fields down to the hour, so 9:05 and 9:59 on the same day match but 9:59 and 10:00
     * do not.
     */
    private boolean isSameHour(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) //年
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH) //月
                && first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH) //日
                && first.get(Calendar.HOUR_OF_DAY) == second.get(Calendar.HOUR_OF_DAY); //时
    }

    /**
     * Copies year, month, day and hour into second with minute 0; seconds and milliseconds are
     * left as they were, which isSameHour ignores.
     */
    private void setHourStart(Calendar first, Calendar second) {
        second.set(
                first.get(Calendar.YEAR),
                first.get(Calendar.MONTH),
                first.get(Calendar.DAY_OF_MONTH),
                first.get(Calendar.HOUR_OF_DAY),
                0);
    }

    /**
     * MONTH is zero-based, hence the +1: an item on March 5 of another day gives 3月5日, while an
     * item from the current day gets the fixed today label.
     */
    private String formatDate(Calendar curCal, Calendar target) {
        if (isSameDay(curCal, target)) {
            return "今天";
        } else {
            return (target.get(Calendar.MONTH) + 1) + "月" + target.get(Calendar.DAY_OF_MONTH) + "日";
        }
    }

    private boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) //年
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH) //月
                && first.get(Calendar.DAY_OF_MONTH) == second.get(Calendar.DAY_OF_MONTH); //日
    }

    /**
     * Groups the items into rows: a time header (type 0) starts each new hour,
     * followed by product rows (type 1) holding up to two items each.
     */
    private void buildColumns() {
        // Rebuilds every row from all items. When the item list is empty, no rows are left.
        columns.clear();
        if (!CollectionUtil.isEmpty(getItems())) {
            List<GoodThing> source = getItems();
            // Captured once so every header in one rebuild compares against the same current day.
            Calendar current = Calendar.getInstance();
            Calendar fetchCal = Calendar.getInstance();
            Calendar timeTmp = Calendar.getInstance();
            // Starts the last-seen hour one millisecond before the epoch, so the first item opens
            // a header unless its own time falls in that same hour.
            timeTmp.setTimeInMillis(-1);
            GoodThingDoubleColumn columnTmp = null;
            GoodThing good;
            for (int i = 0; i < source.size(); i++) {
                good = source.get(i);
                fetchCal.setTimeInMillis(good.getDateline());
                // Only the previous item's hour is compared: items at 9:10, 9:40, 9:50, 10:05 give
                // header, [9:10, 9:40], [9:50], header, [10:05]; items out of time order can
                // repeat an hour's header.
                if (!isSameHour(fetchCal, timeTmp)) {
                    GoodThingDoubleColumn timer = new GoodThingDoubleColumn();
                    timer.setType(0);
                    timer.setDate(formatDate(current, fetchCal));
                    timer.setHour(formatHour(fetchCal));

                    setHourStart(fetchCal, timeTmp);

                    columns.add(timer);

                    // Forces the next product into a fresh row so no row holds items from two
                    // hours.
                    columnTmp = null;
                }
                // A row with its second slot filled is full. The last row of an hour may keep right
                // null.
                if (columnTmp == null || columnTmp.getRight() != null) {
                    columnTmp = new GoodThingDoubleColumn();
                    columnTmp.setType(1);
                    columnTmp.setLeft(good);

                    columns.add(columnTmp);
                } else {
                    columnTmp.setRight(good);
                }
            }
        }
    }

    @Override
    protected ItemHolder createHolder(int position) {
        // Grouped mode needs the row's type to pick a header or product holder; flat mode has only
        // product rows.
        if (doubleColumn) {
            return getItemViewType(position) == 0 ? new TimeHeaderHolder(this) : new DoubleColumnRowHolder(this);
        } else {
            return new DoubleColumnRowHolder(this);
        }
    }

    public void setClickListener(GoodThingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setItems(List<GoodThing> items) {
        super.setItems(items);
        // Rows are derived only in grouped mode; flat mode pairs items on the fly.
        if (doubleColumn) buildColumns();
    }

    @Override
    public void clearItems() {
        super.clearItems();
        // Clears the rows directly instead of rebuilding, so getCount reports zero.
        if (doubleColumn) columns.clear();
    }

    @Override
    public void addItems(List<GoodThing> items) {
        super.addItems(items);
        // Rebuilds all rows, not just new ones, because appended items may fill the last hour's
        // half-filled row.
        if (doubleColumn) buildColumns();
    }

    /**
     * Meaningful only in grouped mode; in flat mode the row list stays empty.
     */
    public GoodThingDoubleColumn getColumn(int position) {
        return columns.get(position);
    }

    public void showSelection() {
        selecting = true;
        // Refreshes the list so every bound cell rereads the selecting flag.
        notifyDataSetChanged();
    }

    public void hideSelection() {
        selecting = false;
        notifyDataSetChanged();
    }

    public boolean isNormalMode() {
        return !selecting;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (doubleColumn) {
            count = columns.size();
        } else {
            int itemCount = super.getCount();
            if (itemCount > 0) {
                // Rounds up when halving: 5 items give (5 + 1) / 2 = 3 rows, the last with only a
                // left item.
                count = itemCount + 2 - 1;
                count = count / 2;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from buildColumns: 0 for a time header, 1 for a product row.
        return doubleColumn ? getColumn(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, header and product row, so the list recycles each kind separately.
        return doubleColumn ? 2 : super.getViewTypeCount();
    }
}
