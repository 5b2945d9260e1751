// Stand-in for the Umeng update SDK (dialog button listener; the app passes null).
package com.umeng.update;

public interface UmengDialogButtonListener {
}
