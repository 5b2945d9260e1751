/*
 * First publishing step. It lets the user pick a photo from the album screen. start() carries the
 * subject id and an optional copy of the tag list. When a photo is picked, it and those extras go
 * on to PImageClipActivity, and this picker closes.
 */
package com.valrabex.YueDanBa.activity.pimage;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.YueDanBa.activity.common.AlbumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布第一步: 选图. The picked photo goes on to the clip page with the subject and its tags.
 * <br>入参: subjectId, tags
 */
public class PImageSharePickerActivity extends AlbumActivity {

    public static void start(Activity from, String subjectId, List<String> tags) {
        Intent intent = new Intent();
        intent.setClass(from, PImageSharePickerActivity.class);
        intent.putExtra("subjectId", subjectId);
        // With null tags, the extra is left out. getSerializableExtra() then returns null, and
        // that null is passed on as is.
        if (tags != null) {
            intent.putExtra("tags", new ArrayList<String>(tags));
        }
        from.startActivity(intent);
    }

    @Override
    public void onPhotoPicked(String imagePath) {
        // The topic id is always null from this entry point; only the subject and tags are passed
        // on.
        PImageClipActivity.start(this, imagePath, getIntent().getStringExtra("subjectId"), null,
                (ArrayList<String>) getIntent().getSerializableExtra("tags"));
        // Finishing removes the picker from the back stack, so going back from the clip page skips
        // it.
        finish();
    }

    @Override
    public String getCameraPhotoPath() {
        return null;
    }
}
