/*
 * Full-width dialog showing a cover image, an optional message that hides itself after three
 * seconds, and close and share buttons. Tapping share only hands the dialog to the ShareListener.
 * shareSnapshot renders the snapshot area to a JPEG and shares it through WeixinShareHelper, and
 * it must be called from outside this class. cancel and dismiss remove the pending hide task, and
 * show reports failures instead of throwing.
 */
package com.valrabex.YueDanBa.dialog.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.net.http.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.WeixinShareHelper;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.DebugLog;
import com.rentalor.util.StorageUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.log.AppLog;

import java.io.File;

public class SignInShareDialog extends BaseDialog implements View.OnClickListener, Dimens
{
	private String imageUrl;
	CharSequence message;
	/**
	 * Posted 3 s after onCreate. When it runs, it hides msgView.
	 */
	private Runnable hideMessageTask = new MessageRunnable(this);
	TextView msgView;
	private ShareListener shareListener;

	/**
	 * Uses an empty message, so no text is set and no hide task is posted.
	 */
	public SignInShareDialog(Activity activity, String coverUrl)
	{
		this(activity, coverUrl, "");
	}

	public SignInShareDialog(Activity activity, String coverUrl, CharSequence message)
	{
		super(activity);
		imageUrl = coverUrl;
		this.message = message;
	}

	private void setDialogSize()
	{
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private void initViews()
	{
		findViewById(R.id.ivClose).setOnClickListener(this);
		findViewById(R.id.tvShare).setOnClickListener(this);

		loadCovers();

		msgView = (TextView) findViewById(R.id.tvMsg);

		if(!StringUtils.isEmpty(message))
		{
			msgView.setText(message);
			// This only runs when message is non-empty, so the default "" constructor posts
			// nothing.
			msgView.postDelayed(hideMessageTask, 3000);
		}
	}

	private void loadCovers()
	{
		AsyncImageView aivCover = (AsyncImageView) findViewById(R.id.aivCover);
		aivCover.setFadeEnabled(false);

		ViewGroup.LayoutParams params = aivCover.getLayoutParams();                                   //封面
		// The cover is a square screenWidth minus 40 dp wide. With screenWidth 1080 and oneDp 3
		// that gives 960 px per side, while the snapshot cover below loses only 20 dp and gets
		// 1020.
		params.width = screenWidth - (oneDp * 40);
		params.height = params.width;

		AsyncImageView aivSnapshotCover = (AsyncImageView) findViewById(R.id.aivSnapshotCover);        //预览封面
		aivSnapshotCover.setFadeEnabled(false);

		params = aivSnapshotCover.getLayoutParams();
		params.width = screenWidth - (oneDp * 20);
		params.height = params.width;

		// A cached image is loaded synchronously into both views; otherwise both views fetch it
		// through loadUrlAutoCache.
		if(AsyncImageView.hasCachedImage(imageUrl))
		{
			aivCover.loadUrlSync(imageUrl);
			aivSnapshotCover.loadUrlSync(imageUrl);
		}
		else
		{
			aivCover.loadUrlAutoCache(imageUrl);
			aivSnapshotCover.loadUrlAutoCache(imageUrl);
		}
	}

	public void shareSnapshot()
	{
		try
		{
			View rootSnapshotView = findViewById(R.id.rlSnapshotDiv);                                 //截图区域
			// The snapshot area must already be laid out, because a zero width or height makes
			// createBitmap throw, which the catch below absorbs. ARGB_8888 takes four bytes per
			// pixel, so 1000 by 1200 needs about 4.8 MB.
			Bitmap snapshotBmp = Bitmap.createBitmap(rootSnapshotView.getWidth(), rootSnapshotView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(snapshotBmp);
			rootSnapshotView.draw(canvas);
			File newFile = StorageUtils.getCacheFile("share_sign_in");
			boolean success = BitmapUtils.saveToFile(snapshotBmp, newFile, 80, Bitmap.CompressFormat.JPEG);
			// The bitmap is recycled right after saving, because only the file is used from here
			// on.
			BitmapUtils.recycle(snapshotBmp);
			// Sharing and the share-record request happen only when the JPEG was written.
			if(success)
			{
				WeixinShareHelper.shareImage(getContext(), "YOUR_WEIXIN_APP_ID", newFile.getAbsolutePath());
				HttpRequest request = ApiRequests.shareAdd("", "weixin", "7", "");
				HttpTask httpTask = new HttpTask();

				httpTask.setRequest(request);
				httpTask.execute();
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			// Catching Throwable also covers OutOfMemoryError; after any failure the
			// AsyncImageView memory cache is cleared.
			AsyncImageView.clearMemoryCache();
		}
		finally
		{
			System.gc();
		}
	}

	public void setShareListener(ShareListener listener)
	{
		this.shareListener = listener;
	}

	@Override
	public void cancel()
	{
		super.cancel();
		// Removing the hide task keeps it from running after the dialog closes. The null check
		// covers closing before onCreate has run.
		if(msgView != null)
		{
			msgView.removeCallbacks(hideMessageTask);
		}
	}

	@Override
	public void dismiss()
	{

		super.dismiss();
		if(msgView != null)
		{
			msgView.removeCallbacks(hideMessageTask);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.ivClose:
			{
				dismiss();
			}
				break;

			case R.id.tvShare:
			{
				if(shareListener != null)
				{
					shareListener.onShare(this);
				}
			}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_personal_sign_in_share);
		setDialogSize();
		initViews();
		// Pressing back or tapping outside cancels the dialog, which goes through the cancel
		// override above.
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	@Override
	public void show()
	{
		try
		{
			// An exception from showing the window is reported through AppLog and logged in debug
			// builds instead of reaching the caller.
			super.show();
		}
		catch(Exception e)
		{
			AppLog.report(getContext(), e);
			if(DebugLog.isDebug()) DebugLog.log(getClass().getSimpleName() + " show error");
		}
	}
}
