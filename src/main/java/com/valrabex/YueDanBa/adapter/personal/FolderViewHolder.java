/*
 * Each row holds two cells in one layout. The inner Cell keeps one cell's views and stores its
 * folder as the tag of the cell's root view, so the click handlers read the folder from the tapped
 * view rather than from the position. Binding also records the default folder in
 * adapter.currentFolder, so that field is set whenever the folder is displayed. Every listener
 * call goes through adapter.folderListener and is skipped while it is null.
 */
package com.valrabex.YueDanBa.adapter.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.common.Dimens;

/**
 * Two folders per row (items 2n and 2n+1). A tap opens a folder, or the editor on the "create"
 * placeholder; a long tap on an own folder other than the default one opens its menu.
 */
final class FolderViewHolder extends BaseItemHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Provides the items, folderListener and createFolderEnabled, and receives currentFolder when
     * the default folder is bound.
     */
    final FolderAdapter adapter;
    private final Cell leftCell = new Cell();
    private final Cell rightCell = new Cell();

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pesonal_folder;
    }

    @Override
    public void initView(View view) {
        // Half the screen width less 30dp, like the other paired rows.
        int imageSize = (Dimens.screenWidth - 30 * Dimens.oneDp) / 2;
        // Example: a 1080px screen at 3px per dp gives (1080 - 90) / 2 = 495px of cover height in
        // each cell.
        leftCell.init(view.findViewById(R.id.relLeft), imageSize);
        rightCell.init(view.findViewById(R.id.relRight), imageSize);
    }

    @Override
    public void onBindItem() {
        // Row n shows items 2n and 2n+1, so row 3 shows items 6 and 7; a missing right item binds
        // as null.
        leftCell.bind(adapter.getItem(position * 2));
        rightCell.bind(adapter.getItem(position * 2 + 1));
    }

    @Override
    public void onClick(View v) {
        Folder folder = (Folder) v.getTag();
        // Nothing happens for an empty cell, whose tag is null, or when no listener is set.
        if (folder == null || adapter.folderListener == null) {
            return;
        }
        if (folder.isCreate()) {
            // The create entry is routed to the listener's onFolderDelete; any other folder goes
            // to onFolderClick.
            adapter.folderListener.onFolderDelete(folder, v);
        } else {
            adapter.folderListener.onFolderClick(folder, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Folder folder = (Folder) v.getTag();
        // No menu for an empty cell, the create entry, the default folder, when folder creation is
        // disabled, or with no listener. Returning false leaves the long press unconsumed.
        if (folder == null || folder.isCreate() || folder.is_default() || !adapter.createFolderEnabled
                || adapter.folderListener == null) {
            return false;
        }
        // Returning true consumes the long press.
        adapter.folderListener.onFolderCheck(folder, v);
        return true;
    }

    /**
     * Holds the views of one half of the row: init runs once per holder, and bind runs on every
     * row bind.
     */
    private final class Cell {
        View root;
        AsyncImageView cover;
        TextView title;
        TextView count;

        void init(View cell, int imageSize) {
            root = cell;
            cover = (AsyncImageView) cell.findViewById(R.id.aivCover);
            title = (TextView) cell.findViewById(R.id.tvTitle);
            count = (TextView) cell.findViewById(R.id.tvCount);
            // Only the cover's height is changed, to imageSize; its width is left as the layout
            // declares it.
            ViewGroup.LayoutParams params = cover.getLayoutParams();
            params.height = imageSize;
            // Both halves share this holder's listeners, and the tag set in bind tells them apart.
            cell.setOnClickListener(FolderViewHolder.this);
            cell.setOnLongClickListener(FolderViewHolder.this);
        }

        void bind(Folder folder) {
            // The tag is set before the null check, so an empty cell carries a null tag and its
            // taps are ignored.
            root.setTag(folder);
            if (folder == null) {
                // INVISIBLE keeps the empty half of an odd last row.
                root.setVisibility(View.INVISIBLE);
                return;
            }
            root.setVisibility(View.VISIBLE);
            if (folder.isCreate()) {
                cover.resetImage(true);
                cover.setImageResource(R.drawable.ic_pesonal_create_wish);
                title.setText(R.string.folder_create);
                count.setText("");
                return;
            }
            if (folder.is_default()) {
                // This is written on every bind of the default folder, so currentFolder stays
                // unset until that folder's row has been displayed.
                adapter.currentFolder = folder;
            }
            cover.loadUrlWithError(folder.getPic(), R.color.app_bg_image_gray);
            title.setText(folder.getTitle());
            count.setText(folder.getCount());
        }
    }
}
