/*
 * Back button of the info editor: finishes the editing activity without saving the nickname field.
 */
package com.valrabex.YueDanBa.activity.personal;

import android.view.View;

class EditInfoBackListener implements View.OnClickListener {
    final EditInfoAct editInfoActivity;

    EditInfoBackListener(EditInfoAct act) {
        super();
        editInfoActivity = act;
    }

    @Override
    public void onClick(View view) {
        editInfoActivity.finish();
    }
}
