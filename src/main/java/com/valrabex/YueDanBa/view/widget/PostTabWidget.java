/*
 * Inflates the two-tab layout in onCreateView and forwards taps to a PostTabListener without
 * changing the selection. The selection changes only through selectNewTab and selectChoiceTab,
 * which swap the underline visibility and currentTab. The two public end flags are plain fields
 * that callers set and read for paging.
 */
package com.valrabex.YueDanBa.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;

/**
 * Two-tab bar over a post list: tab 1 (new) and tab 2 (choice). Each tab's list keeps an
 * "all loaded" flag here.
 */
public class PostTabWidget extends ExViewWidget implements View.OnClickListener {

    /** All pages of tab 1's list are loaded. */
    public boolean newListEnd;
    /** All pages of tab 2's list are loaded. */
    public boolean choiceListEnd;

    /**
     * Starts at 1; the underlines keep their layout visibility until a select method runs.
     */
    private int currentTab = 1;
    private PostTabListener tabListener;
    private View newTab;
    private TextView tab1Text;
    private TextView tab2Text;
    private View newLine;
    private View choiceLine;

    public PostTabWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The view fields are null until this runs, so setTabTitles and the select methods need it
        // first.
        View view = activity.getLayoutInflater().inflate(R.layout.widget_subject_tab, null);
        newTab = view.findViewById(R.id.frNewPost);
        newTab.setOnClickListener(this);
        // The choice tab is not kept in a field; onClick treats any view other than newTab as the
        // choice tab.
        view.findViewById(R.id.frChoicePost).setOnClickListener(this);
        tab1Text = (TextView) view.findViewById(R.id.tvTab1);
        tab2Text = (TextView) view.findViewById(R.id.tvTab2);
        newLine = view.findViewById(R.id.newLine);
        choiceLine = view.findViewById(R.id.choiceLine);
        return view;
    }

    public void setTabTitles(String[] titles) {
        // The array needs at least two titles, or indexing throws.
        tab1Text.setText(titles[0]);
        tab2Text.setText(titles[1]);
    }

    public void setTabListener(PostTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectNewTab() {
        newLine.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the underline's space, so the tabs do not shift when switching.
        choiceLine.setVisibility(View.INVISIBLE);
        currentTab = 1;
    }

    public void selectChoiceTab() {
        choiceLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.INVISIBLE);
        currentTab = 2;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (tabListener == null) {
            return;
        }
        if (v == newTab) {
            tabListener.onNewClick();
        } else {
            tabListener.onChoiceClick();
        }
    }
}
