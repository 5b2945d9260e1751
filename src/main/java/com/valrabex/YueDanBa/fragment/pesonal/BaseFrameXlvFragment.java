/*
 * Base class for the personal-page list fragments. In onCreate it registers a data-change
 * broadcast receiver for like and post actions and for folder delete and update actions, and it
 * unregisters the receiver in onDestroy. The package-private handle methods take an Intent, read
 * its Serializable payload and pass non-null values to the protected on hooks. Those hooks are
 * empty here; subclasses such as FavoriteFra and PublishFra override the ones they need. It also
 * exposes the list view as the scrollable view for the surrounding scroll layout and turns off
 * pull-to-refresh.
 */
package com.valrabex.YueDanBa.fragment.pesonal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.rentalor.view.scrolllayout.ScrollableViewProvider;
import com.valrabex.YueDanBa.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.bean.pesonal.Folder;
import com.valrabex.YueDanBa.receiver.DataChangeReciver;

public abstract class BaseFrameXlvFragment<T> extends BtHttpFrameXlvFragment<T>
        implements ScrollableViewProvider {

    /**
     * Created when the fragment is constructed and given this fragment. It is the same instance
     * for registration and unregistration, which unregisterReceiver needs.
     */
    private DataChangeReciver dataChangeReceiver = new FragmentDataChangeReceiver(this);

    /**
     * Each handler reads the "datas" extra ("folder" for folders) and skips a missing one. It drops
     * any exception, such as a ClassCastException when the payload has another type.
     */
    void handleLikeAdded(Intent intent) {
        try {
            PostInfo data = (PostInfo) intent.getSerializableExtra("datas");
            if (data != null) {
                onLikeAdded(data);
            }
        } catch (Exception e) {

        }
    }

    void handleLikeRemoved(Intent intent) {
        try {
            PostInfo data = (PostInfo) intent.getSerializableExtra("datas");
            if (data != null) {
                onLikeRemoved(data);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike its sibling handlers, this one prints the stack trace of a caught exception instead
     * of dropping it silently.
     */
    void handlePostAdded(Intent intent) {
        try {
            PostInfo data = (PostInfo) intent.getSerializableExtra("datas");
            if (data != null) {
                onPostAdded(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void handlePostRemoved(Intent intent) {
        try {
            PostInfo data = (PostInfo) intent.getSerializableExtra("datas");
            if (data != null) {
                onPostRemoved(data);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The folder handlers are final, so subclasses change folder behaviour only through
     * onFolderAdded and onFolderRemoved.
     */
    final void handleFolderAdded(Intent intent) {
        try {
            Folder data = (Folder) intent.getSerializableExtra("folder");
            if (data != null) {
                onFolderAdded(data);
            }
        } catch (Exception e) {

        }
    }

    final void handleFolderRemoved(Intent intent) {
        try {
            Folder data = (Folder) intent.getSerializableExtra("folder");
            if (data != null) {
                onFolderRemoved(data);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View getScrollableView() {
        // Lets the enclosing scroll layout know which view scrolls, so it can coordinate its own
        // scrolling with the list.
        return getListView();
    }

    // Hooks for subclasses, called when a matching data change broadcast arrives.
    protected void onPostAdded(PostInfo post) {
    }

    protected void onFolderAdded(Folder folder) {
    }

    protected void onPostRemoved(PostInfo post) {
    }

    protected void onFolderRemoved(Folder folder) {
    }

    protected void onLikeAdded(PostInfo post) {
    }

    protected void onLikeRemoved(PostInfo post) {
    }

    @Override protected void initContentView() {
        // Pull-to-refresh is off for these lists; subclasses that override this method and don't
        // call super keep whatever setting the list has.
        getListView().setPullRefreshEnable(false);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two actions are listed with two naming forms for likes (like.add and post.addlike,
        // like.del and post.dellike), so both kinds of broadcast reach the one receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.like.add");
        intentFilter.addAction("com.valrabex.bantang.like.del");
        intentFilter.addAction("com.valrabex.bantang.post.add");
        intentFilter.addAction("com.valrabex.bantang.post.del");
        intentFilter.addAction("com.valrabex.bantang.post.addlike");
        intentFilter.addAction("com.valrabex.bantang.post.dellike");
        intentFilter.addAction("com.valrabex.bantang.like.del.folder");
        intentFilter.addAction("com.valrabex.bantang.like.update.folder");
        // From Android 13 (API 33) a runtime receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(dataChangeReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(dataChangeReceiver, intentFilter);
        }
    }

    @Override public void onDestroy() {
        // Pairs with the registration in onCreate. It runs before super.onDestroy so that
        // getActivity is still reachable, and it must not run twice, because unregistering an
        // unknown receiver throws IllegalArgumentException.
        getActivity().unregisterReceiver(dataChangeReceiver);
        super.onDestroy();
    }
}
