/*
 * Lets the user pick one photo from the device's image store, grouped by storage folder, or take a
 * new one with the camera, and hands the chosen file path to a subclass through onPhotoPicked.
 * onCreate builds a frame holding the photo list and the folder popup. initData fixes the camera
 * output path, initTitleView builds the cancel button and the folder title, and initContentView
 * loads the folders, wires the adapters and shows the first folder. initContentView uses dirPopup,
 * titleView and the list with R.id.lv, so it needs onCreate's content view and initTitleView to
 * have run first. Clicks reach the activity through small listener classes that call selectDir,
 * onPhotoItemClick and toggleDirPopup.
 */
package com.valrabex.YueDanBa.activity.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.IntentUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.OnWidgetViewHideListener;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.common.album.PhotoDirAdapter;
import com.valrabex.YueDanBa.adapter.common.album.PhotoItemAdapter;
import com.valrabex.YueDanBa.bean.common.album.PhotoDir;
import com.valrabex.YueDanBa.bean.common.album.PhotoItem;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.helper.FontManager;
import com.valrabex.lib.activity.JzydActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选择器-具体操作类.
 */
public abstract class AlbumActivity extends JzydActivity implements OnWidgetViewHideListener, Dimens {

    /**
     * Request code for the camera intent; onActivityResult matches on it to know the returned
     * result belongs to the capture started in onPhotoItemClick.
     */
    private final int REQUEST_CODE_CAMERA = 1;

    private TextView titleView;
    private ListView listView;
    private PhotoDirAdapter dirAdapter;
    private PhotoItemAdapter photoAdapter;

    /**
     * Target file for camera captures, set in initData. Both the capture intent and the RESULT_OK
     * branch of onActivityResult use this same path, so changing it while a capture is running
     * would report a file other than the one written.
     */
    private String cameraPhotoPath;
    private AlbumDirPopup dirPopup;

    /**
     * 选择相册图片目录并显示.
     */
    void selectDir(int position) {
        // Positions follow the list built by loadPhotoDirs, where 0 is the all-photos entry; a
        // null item is ignored and nothing changes.
        PhotoDir photoDir = dirAdapter.getItem(position);
        if (photoDir != null) {
            titleView.setText(photoDir.getName());
            // Replaces the grid contents with the folder's photo list, whose first entry is the
            // camera item, then scrolls back so the new folder opens at its first row.
            photoAdapter.setItems(photoDir.getPhotos());
            photoAdapter.notifyDataSetChanged();
            listView.setSelectionFromTop(0, 0);
            // Harmless on the initial call from initContentView, because hide only acts while the
            // popup is showing.
            dirPopup.hide();
        }
    }

    /**
     * 相册图片被点击.
     * 
     * @param position ListView int.
     */
    final void onPhotoItemClick(int position) {
        PhotoItem pi = photoAdapter.getItem(position);
        if (pi != null) {
            // The camera entry at the head of every folder starts a capture instead of returning a
            // path; the picked file then arrives later through onActivityResult.
            if (pi.isPhotoCameraType()) {
                // 调用拍照.
                ensureCameraDirExists();
                IntentUtils.captureImage(this, new File(cameraPhotoPath), REQUEST_CODE_CAMERA);
                // Called as soon as the capture intent has been launched; the default does
                // nothing.
                onCameraCaptured();
            } else {
                // Ordinary image rows pass their stored file path straight to the subclass.
                onPhotoPicked(pi.getPath());
            }
        }
    }

    /**
     * Receives the final file path: either an existing image from the store, or cameraPhotoPath
     * after a successful capture.
     */
    public abstract void onPhotoPicked(String imagePath);

    public void onCameraCaptured() {
    }

    /**
     * Read once in initData; a result that StringUtils.isEmpty treats as empty makes initData
     * build a time-based file under the DCIM Camera folder.
     */
    public abstract String getCameraPhotoPath();

    /**
     * Layers the folder popup over the photo list in one FrameLayout, both filling the screen, so
     * the popup can slide down over the list. The list gets R.id.lv for initContentView to find.
     */
    private View createContentView() {
        FrameLayout fl = new FrameLayout(this);

        View lv = ViewUtils.createContentListView(this, R.id.lv);
        fl.addView(lv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        dirPopup = new AlbumDirPopup(this);
        fl.addView(dirPopup.getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The activity listens for the popup opening and closing to update the title's selected
        // state.
        dirPopup.setOnWidgetViewHideListener(this);

        return fl;
    }

    /**
     * Builds an all-photos entry first, then one entry per bucket. Rows come sorted by date taken,
     * newest first, so buckets appear in order of their newest photo. Each folder starts with a
     * camera item at index 0 and a cover index of 1, the first real photo. Example: rows p1 from
     * A, p2 from B, p3 from A give [all(camera,p1,p2,p3), A(camera,p1,p3), B(camera,p2)].
     */
    private List<PhotoDir> loadPhotoDirs() {
        List<PhotoDir> photoDirList = new ArrayList<PhotoDir>();

        // 先填入一个包含全部相册的集合
        PhotoDir allPhotoDir = new PhotoDir();
        String titleAll = getResources().getString(R.string.all_photo);
        allPhotoDir.setName(titleAll);
        allPhotoDir.addPhoto(PhotoItem.newPhotoCameraInstance());
        allPhotoDir.setCoverPhotoItemIndex(1);
        photoDirList.add(allPhotoDir);
        // 循环，遍历所有图片。
        Cursor cursor = null;
        try {
            Uri srcUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = getPhotoProjection();
            String selection = "";// 没有查询条件
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            ContentResolver cr = getContentResolver();
            // Columns are read by position, so the indices 0 to 3 below depend on the order in
            // getPhotoProjection.
            cursor = MediaStore.Images.Media.query(cr, srcUri, projection, selection, sortOrder);

            // Keys folders by bucket id, so later rows of the same bucket append to the folder
            // created for its first row.
            Map<String, PhotoDir> dirMap = new HashMap<String, PhotoDir>();
            while (cursor.moveToNext()) {
                final String dirId = cursor.getString(0);

                PhotoDir photoDir = dirMap.get(dirId);
                if (photoDir == null) {
                    photoDir = new PhotoDir();
                    photoDir.setId(dirId);
                    String dirName = cursor.getString(1);
                    photoDir.setName(dirName);
                    // 相册第一个始终是拍照的条目
                    photoDir.addPhoto(PhotoItem.newPhotoCameraInstance());
                    photoDir.setCoverPhotoItemIndex(1);
                    dirMap.put(dirId, photoDir);
                    photoDirList.add(photoDir);
                }

                PhotoItem photoItem = PhotoItem.newPhotoImageInstance();

                final String imageId = cursor.getString(2);
                photoItem.setId(imageId);

                final String path = cursor.getString(3);
                photoItem.setPath(path);

                // The same PhotoItem instance is shared by the all-photos entry and its bucket's
                // folder.
                allPhotoDir.addPhoto(photoItem);
                photoDir.addPhoto(photoItem);
            }
        } catch (Exception e) {
            // Any failure, including a query that returns no cursor, ends the scan quietly. The
            // list keeps the all-photos entry and every row read before the error.
            if (DebugLog.isDebug()) DebugLog.error(simpleTag(), "getSystemPhotoAlbum error");
        } finally {
            // Closing is attempted even after a failure, and close errors are swallowed so the
            // partial list is still returned.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        return photoDirList;
    }

    /**
     * loadPhotoDirs reads the first four columns by index as bucket id, bucket name, image id and
     * file path; reordering them changes what those reads return.
     */
    private String[] getPhotoProjection() {
        return new String[] { MediaStore.Images.Media.BUCKET_ID, // dir id
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, // dir name
                MediaStore.Images.Media._ID, // photo id
                MediaStore.Images.Media.DATA, // photo path
                MediaStore.Images.Media.DATE_TAKEN };
    }

    private void ensureCameraDirExists() {
        try {
            // Errors here, such as a path without a parent, are only logged in debug builds, and
            // the capture still goes ahead.
            File dirFile = new File(cameraPhotoPath).getParentFile();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
        } catch (Exception e) {
            if (DebugLog.isDebug()) DebugLog.debug(simpleTag(), e.toString());
        }
    }

    /**
     * Opens or closes the folder popup depending on its current state; called from the title
     * view's click listener.
     */
    protected void toggleDirPopup() {
        if (dirPopup.isShowing()) {
            dirPopup.hide();
        } else {
            dirPopup.show();
        }
    }

    @Override
    public void onWidgetViewVisibleChanged(View contentView, boolean isShowing) {
        // Marks the title selected while the popup is open, so its selector arrow drawable can
        // reflect the open state.
        titleView.setSelected(isShowing);
    }

    @Override
    protected void initContentView() {
        // Folders are queried synchronously within this call, before any photo is shown.
        dirAdapter = new PhotoDirAdapter();
        dirAdapter.setItems(loadPhotoDirs());
        dirAdapter.setItemViewListener(new DirItemClickListener(this));

        // The popup attaches this adapter to its own list lazily, when it is shown.
        dirPopup.setDirAdapter(dirAdapter);

        // One 3dp spacing value feeds both the adapter's layout and the top and bottom spacer
        // views.
        final int DIVIDER_HEIGHT = DimenUtils.dpToPx(3.0F);
        photoAdapter = new PhotoItemAdapter(SystemUtils.getScreenWidth(), DIVIDER_HEIGHT);
        photoAdapter.setItemViewListener(new PhotoItemClickListener(this));

        listView = (ListView) findViewById(R.id.lv);
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(ViewUtils.createSpaceView(this, DIVIDER_HEIGHT));
        listView.addFooterView(ViewUtils.createSpaceView(this, DIVIDER_HEIGHT));
        listView.setAdapter(photoAdapter);

        // Position 0 is the all-photos entry from loadPhotoDirs, so it opens first; the arrow
        // shows that the title opens the folder list.
        if (dirAdapter.getCount() > 0) {
            Drawable dArrow = getResources().getDrawable(R.drawable.selector_ic_album_arrow);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, dArrow, null);
            selectDir(0);
        }
    }

    @Override
    protected void initData() {
        // Subclasses may supply the capture path. Otherwise a name is made from the current time
        // in milliseconds, giving <external storage>/DCIM/Camera/<millis>.jpg.
        cameraPhotoPath = getCameraPhotoPath();
        if (StringUtils.isEmpty(cameraPhotoPath)) {
            String dateTime = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append(File.separator);
            sb.append(Environment.DIRECTORY_DCIM);
            sb.append(File.separator);
            sb.append("Camera");
            sb.append(File.separator);
            sb.append(dateTime);
            sb.append(".jpg");
            cameraPhotoPath = sb.toString();
        }
    }

    @Override
    protected void initTitleView() {
        CancelClickListener clickListener = new CancelClickListener(this);
        // The left title button finishes the activity through CancelClickListener without setting
        // a result, so the caller gets the default canceled result.
        TextView title = addTitleLeftTextView("取消", clickListener);
        FontManager.applyTypeface(title);

        // The title starts empty and selectDir fills it with the chosen folder's name; clicking it
        // toggles the popup.
        titleView = addTitleMiddleTextView("");
        FontManager.applyTypeface(titleView);
        // Leaves a 4dp gap between the title text and the arrow drawable that initContentView
        // attaches.
        titleView.setCompoundDrawablePadding(oneDp * 4);
        titleView.setOnClickListener(new DirToggleClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful captures are reported; a cancelled camera leaves the activity open with
        // nothing picked.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                onPhotoPicked(cameraPhotoPath);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed() */
    @Override
    public void onBackPressed() {
        // Back first closes an open folder popup, and only leaves the activity when the popup is
        // already closed.
        if (dirPopup.isShowing()) {
            dirPopup.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    };
}
