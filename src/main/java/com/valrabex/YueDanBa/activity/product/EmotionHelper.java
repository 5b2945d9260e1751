/*
 * Fills a GridView with the strings from the comment_emoji array and puts a tapped one into the
 * comment input of CommentAct. Emoji and keyboard take turns: tapping the input hides the grid and
 * asks for the keyboard, and a send hides both before the send runs. Clicks read the activity's
 * inputEdit and emojiPanel fields when they happen, so both must be set by the time the grid or
 * input can be tapped.
 */
package com.valrabex.YueDanBa.activity.product;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.rentalor.helper.KeyboardHelper;
import com.valrabex.YueDanBa.R;

/**
 * Emoji panel of CommentAct: a tapped emoji goes in at the cursor; the keyboard is hidden before
 * sending.
 */
class EmotionHelper implements AdapterView.OnItemClickListener {

    final CommentAct activity;
    private final KeyboardHelper keyboardHelper;

    EmotionHelper(CommentAct activity, GridView panel) {
        this.activity = activity;
        this.keyboardHelper = new KeyboardHelper(activity);
        // simple_list_item_1 shows each array string as a one-line text row, and getItemAtPosition
        // later returns that same string.
        panel.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.comment_emoji)));
        panel.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditText input = activity.inputEdit;
        // When nothing is selected, start and end are the same, so the emoji is inserted at the
        // cursor. When text is selected, for example characters 2 to 5, those three characters are
        // replaced by the emoji.
        input.getText().replace(input.getSelectionStart(), input.getSelectionEnd(), (String) parent.getItemAtPosition(position));
    }

    /** A tap on the input goes back from the emoji panel to the keyboard. */
    void onInputClick(EditText input) {
        activity.emojiPanel.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The grid is hidden first. The send is not run here; it goes with the input to
     * KeyboardHelper.hideSoftInput.
     */
    void prepareSend(EditText input, Runnable send) {
        activity.emojiPanel.setVisibility(View.GONE);
        keyboardHelper.hideSoftInput(input, send);
    }
}
