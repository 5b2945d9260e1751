/*
 * Handles a choice from the personal page's edit menu dialog: the first option starts the avatar
 * picker and the second starts the nickname editor. The dialog is closed afterwards.
 */
package com.valrabex.YueDanBa.activity.main;

import android.view.View;

import com.valrabex.YueDanBa.BanTangApp;
import com.valrabex.YueDanBa.activity.personal.EditInfoAct;
import com.valrabex.YueDanBa.activity.personal.PersonalAvatarPickerActivity;
import com.valrabex.YueDanBa.dialog.ListDialog;
import com.valrabex.YueDanBa.dialog.OptionSelectListener;

class PersonalEditMenuListener implements OptionSelectListener {
    final PersonalFra fragment;
    final ListDialog dialog;

    PersonalEditMenuListener(PersonalFra fra, ListDialog dlg) {
        this.fragment = fra;
        this.dialog = dlg;
    }

    @Override
    public void onItemSelected(int position, String item, View view) {
        // Positions follow the dialog's item order, and an event tag goes to the fragment before
        // each screen starts. Any other position starts nothing, but the dialog is still
        // dismissed.
        switch (position) {
            case 0:
                fragment.onUmengEvent("click_EditPortrait");
                PersonalAvatarPickerActivity.start(fragment.getActivity(), PersonalFra.REQUEST_AVATAR);
                break;
            case 1:
                fragment.onUmengEvent("click_EditNickName");
                EditInfoAct.startEditInfo(fragment.getActivity(), BanTangApp.getUserPrefs().getUser());
                break;
        }
        this.dialog.dismiss();
    }
}
