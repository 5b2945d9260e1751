/*
 * Reads names and numbers from the contacts provider and returns them as a single InviteFriendPkg,
 * or as an empty list when there are none. load only starts the base loader, which calls
 * fetchInviteFriends. The HttpTaskClient it receives goes unused, because no network request is
 * made.
 */
package com.valrabex.YueDanBa.activity.community;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.rentalor.http.client.HttpTaskClient;
import com.valrabex.YueDanBa.api.loader.BackgroundLoader;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.bean.community.InviteFriendPkg;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone contacts with a number, as one "invite" group; the number goes in user_id.
 */
class PhoneContactLoader extends BackgroundLoader {

    private final Context context;

    PhoneContactLoader(Context context) {
        this.context = context;
    }

    void load() {
        startLoading();
    }

    @Override
    protected List<InviteFriendPkg> fetchInviteFriends(HttpTaskClient client) {
        InviteFriendPkg pkg = new InviteFriendPkg(1);
        // The provider returns one row per phone number, sorted by name, so a contact with two
        // numbers appears twice. The projection order fixes the indexes: 0 is the name and 1 is
        // the number.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
        // A null cursor yields an empty list instead of an error.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    InviteFriend friend = new InviteFriend();
                    friend.setNickname(cursor.getString(0));
                    friend.setUser_id(cursor.getString(1));
                    pkg.add(friend);
                }
            } finally {
                // The finally block closes the cursor even if reading a row throws.
                cursor.close();
            }
        }
        List<InviteFriendPkg> list = new ArrayList<InviteFriendPkg>();
        // An empty group is left out, so "no contacts" reaches the listener as an empty list.
        if (!pkg.isEmpty()) {
            list.add(pkg);
        }
        return list;
    }
}
