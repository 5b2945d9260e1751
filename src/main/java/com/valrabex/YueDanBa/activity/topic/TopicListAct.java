/*
 * Activity that hosts TopicListFra and sets its title. It is started with a category, with a set
 * of ids and a title, or with a URI whose "id" and "title" query values are copied into the same
 * extras before the fragment is set.
 */
package com.valrabex.YueDanBa.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.bean.common.Category;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class TopicListAct extends JzydFragmentActivity {
    public static void startWithCategory(Activity from, Category category) {
        Intent intent = new Intent();
        intent.setClass(from, TopicListAct.class);
        intent.putExtra("category", category);
        from.startActivity(intent);
    }

    public static void startWithUri(Activity from, String url) {
        Intent intent = new Intent();
        intent.setClass(from, TopicListAct.class);
        intent.setData(Uri.parse(url));
        from.startActivity(intent);
    }

    public static void startWithIds(Activity from, String ids, String title) {
        Intent intent = new Intent();
        intent.setClass(from, TopicListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentFragment, so the URI values are already extras when the fragment
        // is added.
        parseIntentData(getIntent());
        setContentFragment(TopicListFra.class.getName());
    }

    /**
     * Example: a URI with id=12 and title=Spring adds ids "12" and title "Spring"; a missing title
     * becomes "". Without a non-empty id, nothing is added.
     */
    private static void parseIntentData(Intent intent) {
        Uri uri = intent.getData();
        if (null != uri) {
            String ids = uri.getQueryParameter("id");
            if (!StringUtils.isEmpty(ids)) {
                intent.putExtra("ids", ids);
                intent.putExtra("title", StringUtils.nullToEmpty(uri.getQueryParameter("title")));
            }
        }
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        TextView textView = addTitleMiddleTextViewWithBack("");
        FontManager.applyTypeface(textView);
        Category category = (Category) getIntent().getSerializableExtra("category");
        // A category name takes precedence; otherwise the "title" extra is shown.
        textView.setText(category == null ? getIntent().getStringExtra("title") : category.getName());
    }
}
