/*
 * Collects gender and birthday after the first login, then hands both to CollectInterestAct and
 * closes. Listeners on the checkboxes and their icons keep gender, and a date dialog keeps
 * birthday; refreshSaveButton enables Next only when both are set. Skip in the title bar has its
 * own listener.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.YueDanBa.view.SoftInputDatePickerDialog;
import com.valrabex.lib.activity.JzydActivity;

/**
 * 首次登录: 性别和生日, 然后进入兴趣选择 (CollectInterestAct).
 */
public class PersonalityAct extends JzydActivity implements View.OnClickListener {

    /** "1" man, "2" woman */
    String gender;
    /**
     * While this is null, refreshSaveButton keeps Next disabled.
     */
    String birthday;
    CompoundButton manCheck;
    CompoundButton womanCheck;
    ImageView manIcon;
    ImageView womanIcon;
    TextView birthdayView;
    private TextView nextView;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalityAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_personality);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        FontManager.applyTypeface(addTitleMiddleTextView(R.string.personality_title));
        FontManager.applyTypeface(addTitleLeftTextView(R.string.personality_skip, new SkipClickListener(this)));
    }

    @Override
    protected void initContentView() {
        manCheck = (CompoundButton) findViewById(R.id.cbMan);
        womanCheck = (CompoundButton) findViewById(R.id.cbWoman);
        manIcon = (ImageView) findViewById(R.id.ivMan);
        womanIcon = (ImageView) findViewById(R.id.ivWoman);
        birthdayView = (TextView) findViewById(R.id.tvBirthday);
        nextView = (TextView) findViewById(R.id.tvNext);
        manCheck.setOnCheckedChangeListener(new GenderManCheckedListener(this));
        womanCheck.setOnCheckedChangeListener(new GenderWomanCheckedListener(this));
        // The icons forward taps through their own proxy listeners rather than through this
        // onClick.
        manIcon.setOnClickListener(new ManClickProxyListener(this));
        womanIcon.setOnClickListener(new WomanClickProxyListener(this));
        birthdayView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        // Both values are still null here, so Next starts disabled.
        refreshSaveButton();
    }

    /** Next needs both the gender and the birthday. */
    final void refreshSaveButton() {
        nextView.setEnabled(!StringUtils.isEmpty(gender) && !StringUtils.isEmpty(birthday));
    }

    @Override
    public void onClick(View v) {
        // Only the birthday view and Next use this listener, so any other view is treated as Next.
        if (v.getId() == R.id.tvBirthday) {
            // The dialog opens with 1995, 0, 1 as its starting values; the picked date goes to
            // BirthdayDateSetListener.
            new SoftInputDatePickerDialog(this, 0, new BirthdayDateSetListener(this), 1995, 0, 1).show();
        } else {
            onUmengEvent("CLICK_PERSONALITY_NEXT");
            CollectInterestAct.startCollectInterest(this, gender, birthday);
            // finish() removes this screen, so going back from interest selection does not return
            // here.
            finish();
        }
    }
}
