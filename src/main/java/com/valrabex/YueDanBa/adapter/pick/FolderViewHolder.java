/*
 * Binds one folder row, showing its icon, title and a count text, and makes the whole row
 * clickable through a FolderClickListener that reports the position back to FolderAdapter.
 */
package com.valrabex.YueDanBa.adapter.pick;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.bean.pesonal.Folder;

final class FolderViewHolder extends BaseItemHolder {

    private TextView       titleView;
    private TextView       countView;
    private AsyncImageView iconView;

    final FolderAdapter adapter;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_folder;
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tvName);
        countView = (TextView) view.findViewById(R.id.tvCount);
        iconView = (AsyncImageView) view.findViewById(R.id.asyIcon);
        // Created once per view; the listener reads the holder's position on each click, so a
        // recycled row reports the folder it shows now.
        view.setOnClickListener(new FolderClickListener(this));
    }

    @Override
    public void onBindItem() {
        Folder item = adapter.getItem(position);
        iconView.loadUrlWithError(item.getIcon(), R.drawable.ic_dialog_wish_def);
        titleView.setText(item.getTitle());
        // Default folders show an empty count. Folders flagged as create show the create label,
        // others their count. The default check wins if both flags are set.
        if (item.is_default()) {
            countView.setText("");
        } else if(item.isCreate()){
            countView.setText("创建");
        } else {
            countView.setText(item.getCount());
        }
    }
}
