/*
 * Sends taps on the tip view to the fragment's onTipViewClick, which decides whether to retry.
 */
package com.valrabex.YueDanBa.activity.aframe;

import android.view.View;

class TipClickListener implements View.OnClickListener {
   final BtHttpFrameVFragment fragment;

   TipClickListener(BtHttpFrameVFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.onTipViewClick();
   }
}
