/*
 * Loads the share image off the main thread, then has the Login screen send a Weixin message with
 * the share content and the image bytes.
 */
package com.valrabex.YueDanBa.activity;

import android.os.AsyncTask;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ImageUtils;
import com.valrabex.lib.zshare.account.ShareAccount;

class ShareImageLoadTask extends AsyncTask<Void, Void, byte[]> {

    final Login login;
    final ShareAccount shareInfo;
    ShareImageLoadTask( Login login, ShareAccount info ) {
        this.login = login;
        this.shareInfo = info;
    }


    @Override
    protected byte[] doInBackground(Void... params) {
        return loadImageBytes(params);
    }

    protected byte[] loadImageBytes( Void... params ) {
        String filePath = shareInfo.getImageUri();
        // An http image uri is replaced by the file AsyncImageView cached for it, so
        // compressToBytes reads a local path; any other value is used as a path directly.
        if ( ImageUtils.isHttpUrl( filePath ) ) {
            DebugLog.debug( "image uri " + shareInfo.getImageUri() );
            filePath = AsyncImageView.getCacheFile( filePath ).getAbsolutePath();
        }
        return ImageUtils.compressToBytes( filePath, 80 );
    }

    @Override
    protected void onPostExecute( byte[] imageData ) {
        // AsyncTask calls onPostExecute on the main thread, so sendWeixinMessage runs there.
        onImageLoaded(imageData);
    }

    protected void onImageLoaded( byte[] imageData ) {
        login.sendWeixinMessage( shareInfo, shareInfo.getContent(), imageData );
    }
}
