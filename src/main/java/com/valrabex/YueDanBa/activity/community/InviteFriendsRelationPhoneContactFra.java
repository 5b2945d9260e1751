/*
 * Lists the phone's contacts and invites one by opening the SMS app with the share text prefilled.
 * startLoader asks for contact access on Android 6 and later, but starts PhoneContactLoader
 * straight away either way, with results going to PhoneContactListener. invite reads the phone
 * number back out of user_id.
 */
package com.valrabex.YueDanBa.activity.community;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.valrabex.YueDanBa.api.loader.BackgroundLoader;
import com.valrabex.YueDanBa.bean.community.InviteFriend;
import com.valrabex.YueDanBa.helper.CommunityShareInfo;

/**
 * 通讯录好友: invited by SMS.
 */
public class InviteFriendsRelationPhoneContactFra extends InviteFriendsRelationFra {

    @Override
    BackgroundLoader startLoader() {
        if (Build.VERSION.SDK_INT >= 23
                && getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // the load fails until granted; its retry tip loads again
            getActivity().requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
        // The application context outlives this screen, so the loader keeps no reference to the
        // activity.
        PhoneContactLoader loader = new PhoneContactLoader(getActivity().getApplicationContext());
        loader.setListener(new PhoneContactListener(this));
        loader.load();
        return loader;
    }

    /** The contact's number is kept as its user_id. */
    @Override
    void invite(InviteFriend friend) {
        // The "smsto:" address targets that number, and the share text goes in as the body; the
        // user still presses send in the SMS app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + friend.getUser_id()));
        intent.putExtra("sms_body", CommunityShareInfo.getShareText());
        startActivity(intent);
        onUmengEvent("CLICK_INVITE_FRIENDS_CONTACTS_INVITE");
    }
}
