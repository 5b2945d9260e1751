/*
 * Bottom sheet share panel with one row per entry in CHANNELS. onCreate builds a ShareChannel for
 * each channel name and makes the dialog the adapter's item listener. A row tap picks the title
 * and text by shareType, starts that channel's share and dismisses the panel. Weixin is reported
 * at once, while QQ and Weibo report later through a ShareResultListener, which keeps this dialog
 * so it can call reportShare after dismissal.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.rentalor.adapter.AdapterListener;
import com.rentalor.http.task.HttpTask;
import com.rentalor.share.QQShareHelper;
import com.rentalor.share.WeixinShareHelper;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.share.ShareChannelAdapter;
import com.valrabex.YueDanBa.api.ApiRequests;
import com.valrabex.YueDanBa.bean.share.ShareChannel;
import com.valrabex.YueDanBa.helper.ShareAndCategoryUtil;
import com.valrabex.lib.dialog.BaseDialog;
import com.valrabex.lib.dialog.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板: Weixin friends, QQ and Sina Weibo. TYPE_APP shares the app itself (title and text
 * from resources), TYPE_CUSTOM the title and text that were set. Each share is reported with
 * share/add (object id = stats id, type id = stats source).
 */
public class ShareDialog extends BaseDialog implements AdapterListener, View.OnClickListener
{
	public static final int TYPE_APP = 1;
	public static final int TYPE_CUSTOM = 2;

	static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

	/** Channel types in panel order. */
	private static final String[] CHANNELS = {"weixin_friends", "qq_friends", "weibo"};

	private final Activity activity;
	/**
	 * Defaults to TYPE_CUSTOM; any value other than TYPE_APP uses the custom title and text.
	 */
	private int shareType = TYPE_CUSTOM;
	/**
	 * All share and stats fields start empty rather than null, so a field that was never set is
	 * sent as an empty string.
	 */
	private String statsSource = "";
	private String statsId = "";
	private String shareTitle = "";
	private String shareDescription = "";
	private String shareUrl = "";
	private String shareImageUrl = "";
	/** Called by the cancel button; without it the button dismisses. */
	OnDialogListener cancelListener;

	public ShareDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}

	public void setShareType(int shareType)
	{
		this.shareType = shareType;
	}

	public void setStatsSource(String statsSource)
	{
		this.statsSource = statsSource;
	}

	public void setStatsId(String statsId)
	{
		this.statsId = statsId;
	}

	public void setShareTitle(String shareTitle)
	{
		this.shareTitle = shareTitle;
	}

	public void setShareDescription(String shareDescription)
	{
		this.shareDescription = shareDescription;
	}

	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	public void setShareImageUrl(String shareImageUrl)
	{
		this.shareImageUrl = shareImageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);

		List<ShareChannel> channels = new ArrayList<ShareChannel>();
		for(int i = 0; i < CHANNELS.length; i++)
		{
			// The list order matches CHANNELS, which onItemView relies on to map a position back
			// to a channel name.
			channels.add(ShareAndCategoryUtil.createShareChannel(CHANNELS[i]));
		}
		ShareChannelAdapter adapter = new ShareChannelAdapter(channels);
		adapter.setItemViewListener(this);
		((ListView) findViewById(R.id.lvChannel)).setAdapter(adapter);
		findViewById(R.id.tvCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Called for tvCancel, the only view wired to this listener.
		if(cancelListener != null)
		{
			cancelListener.onDialogClick(this);
		}
		else
		{
			dismiss();
		}
	}

	@Override
	public void onItemView(int position, View view)
	{
		// The position is used as a CHANNELS index, so reordering or adding channels must keep
		// both in step; any name not matched below goes to Weibo.
		String channel = CHANNELS[position];
		String title = shareType == TYPE_APP ? getContext().getString(R.string.share_app_title) : shareTitle;
		String text = shareType == TYPE_APP ? getContext().getString(R.string.share_app_desc) : shareDescription;
		if("weixin_friends".equals(channel))
		{
			// No result callback is passed here, so the share is reported as soon as the request
			// is handed off.
			WeixinShareHelper.shareWebPage(activity.getApplicationContext(), "YOUR_WEIXIN_APP_ID", R.drawable.ic_launcher, shareUrl, title, text);
			reportShare(channel);
		}
		else if("qq_friends".equals(channel))
		{
			QQShareHelper.shareWebPage(activity, "YOUR_QQ_APP_ID", title, text, shareUrl, shareImageUrl, new ShareResultListener(this, channel, null));
		}
		else
		{
			WeiboAuth weiboAuth = new WeiboAuth(activity, WEIBO_APP_KEY, "http://sns.whalecloud.com/sina2/callback", "all");
			// Weibo needs a token first: once authorization completes, the listener posts the
			// status text, which is the title plus a space plus the URL.
			new SsoHandler(activity, weiboAuth).authorize(new ShareResultListener(this, channel, title + " " + shareUrl));
		}
		// Dismissed right after the share starts; pending callbacks still hold this dialog and use
		// only its fields.
		dismiss();
	}

	final void reportShare(String channel)
	{
		// Fire-and-forget request with no listener; the stats id, channel name, stats source and
		// share URL are its parameters.
		new HttpTask(ApiRequests.shareAdd(statsId, channel, statsSource, shareUrl)).execute();
	}
}
