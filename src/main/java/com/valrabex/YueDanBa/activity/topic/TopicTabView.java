/*
 * Two-tab bar for new and choice posts. A click on either tab area goes to the listener first and
 * then selects that tab. Selecting a tab shows its underline, hides the other one and records
 * currentTab as 1 for new or 2 for choice. Because the listener runs before the selection, it can
 * still read the previous tab from getCurrentTab.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;

/**
 * 帖子和精选Tab
 *
 */
public class TopicTabView extends ExViewWidget {

    //最新整个布局
    private FrameLayout newPostView;
    //精选整个布局
    private FrameLayout choicePostView;
    //精选Tab下面的线
    private View choiceLine;
    //最新Tab下面的线
    private View newLine;
    /**
     * 1 for the new tab, 2 for the choice tab; starts on 1.
     */
    public int currentTab = 1;
    /**
     * Set and read only through its accessors, separate from currentTab.
     */
    private int selectedIndex = 0;
    /**
     * May be null; clicks are then ignored entirely and the tabs stay unchanged.
     */
    TopicTabListener tabListener;

    public TopicTabView(Activity activity) {
        super(activity);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(
                R.layout.widget_topic_tab, null);

        newPostView = (FrameLayout)contentView.findViewById(R.id.frNewPost);
        choicePostView = (FrameLayout)contentView.findViewById(R.id.frChoicePost);
        choiceLine = contentView.findViewById(R.id.choiceLine);
        newLine = contentView.findViewById(R.id.newLine);

        newPostView.setOnClickListener(new NewPostClickListener(this));
        choicePostView.setOnClickListener(new ChoicePostClickListener(this));

        return contentView;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setTabListener(TopicTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectChoiceTab() {
        choiceLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.INVISIBLE);
        currentTab = 2;
    }

    public void selectNewTab() {
        newLine.setVisibility(View.VISIBLE);
        choiceLine.setVisibility(View.INVISIBLE);
        currentTab = 1;
    }
}
