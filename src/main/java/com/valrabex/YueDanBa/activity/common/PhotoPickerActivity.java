/*
 * Concrete picker started for a result. The capture path comes from the launching intent's
 * cameraPhotoPath extra. The picked path goes back as the photoPath extra with RESULT_OK, and the
 * activity then finishes.
 */
package com.valrabex.YueDanBa.activity.common;

import android.app.Activity;
import android.content.Intent;

public class PhotoPickerActivity extends AlbumActivity {

    @Override
    public void onPhotoPicked(String photoPath) {
        Intent intent = new Intent();
        intent.putExtra("photoPath", photoPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getCameraPhotoPath() {
        return getIntent().getStringExtra("cameraPhotoPath");
    }
}
