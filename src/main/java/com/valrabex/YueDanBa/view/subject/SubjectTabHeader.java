/*
 * Two-tab header with a "new" tab (1) and a "choice" tab (2), each marked by an underline view.
 * Clicks go to NewTabClickListener and ChoiceTabClickListener. Each reads the listener and
 * selectedTab fields, calls the TabSwitchListener, then calls selectNew or selectChoice to move
 * the underline and record the tab. Tab 1 is recorded as selected at the start, while the
 * underlines' first visibility comes from the layout. position and extra are plain values that
 * this class stores and returns without using.
 */
package com.valrabex.YueDanBa.view.subject;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.widget.ExViewWidget;
import com.valrabex.YueDanBa.R;

public class SubjectTabHeader extends ExViewWidget {

    public boolean flagChoice;

    public boolean flagNew;

    /**
     * Until setTabListener supplies a listener, both click listeners return early, so tab clicks
     * change nothing.
     */
    TabSwitchListener listener;

    private FrameLayout newPostLayout;
    private FrameLayout choiceLayout;
    private View newLine;
    private View choiceLine;

    private TextView tab1Text;
    private TextView tab2Text;

    private int position = 0;

    private int extra = 0;

    /**
     * 1 means the new tab and 2 means the choice tab; the click listeners compare against these
     * values to skip repeat clicks.
     */
    public int selectedTab = 1;

    public int getSelectedTab() {
        return selectedTab;
    }


    public SubjectTabHeader(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View widget = activity.getLayoutInflater().inflate(R.layout.widget_subject_tab, null);

        newPostLayout = (FrameLayout) widget.findViewById(R.id.frNewPost);
        choiceLayout = (FrameLayout) widget.findViewById(R.id.frChoicePost);
        tab1Text = (TextView) widget.findViewById(R.id.tvTab1);
        tab2Text = (TextView) widget.findViewById(R.id.tvTab2);
        choiceLine = widget.findViewById(R.id.choiceLine);
        newLine = widget.findViewById(R.id.newLine);


        newPostLayout.setOnClickListener(new NewTabClickListener(this));
        choiceLayout.setOnClickListener(new ChoiceTabClickListener(this));

        return widget;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public void setTabListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The array needs at least two entries, otherwise this throws ArrayIndexOutOfBoundsException;
     * entries past the second are ignored.
     */
    public void setTabTitles(String[] titles) {
        tab1Text.setText(titles[0]);
        tab2Text.setText(titles[1]);
    }

    public int getPosition() {
        return this.position;
    }

    public void setExtra(int ext) {
        extra = ext;
    }

    public int getExtra() {
        return extra;
    }

    /**
     * Only the underlines and selectedTab change here, and the listener is not called, so a direct
     * call switches the display without notifying anyone; selectNew behaves the same way.
     */
    public void selectChoice() {
        choiceLine.setVisibility(View.VISIBLE);
        newLine.setVisibility(View.INVISIBLE);
        selectedTab = 2;
    }

    public void selectNew() {
        newLine.setVisibility(View.VISIBLE);
        choiceLine.setVisibility(View.INVISIBLE);
        selectedTab = 1;
    }

}
