/*
 * Lays a full-size content view, a centered tip text and a centered loading indicator over the
 * fragment's decor view, and implements the base frame's show and hide hooks by toggling them.
 * setContentView attaches these views first and then runs initData, initTitleView and
 * initContentView. The tip shows either the failed or the disabled image and text. Tapping it
 * retries the frame request unless the current image id is zero or equals the disabled image id.
 */
package com.valrabex.YueDanBa.activity.aframe;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DecorLayoutUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.common.Dimens;
import com.valrabex.YueDanBa.view.BantangFontText;
import com.valrabex.YueDanBa.view.BtLoadingView;
import com.valrabex.lib.activity.JzydHttpFrameFragment;

public abstract class BtHttpFrameVFragment<T> extends JzydHttpFrameFragment<T> implements Dimens
{

	private View mContentView;
	private BtLoadingView mPbLoading;
	private BantangFontText mTvTip;

	private int mFailedImageResId;
	private int mFailedTextResId;
	private int mDisabledImageResId;
	private int mDisabledTextResId;
	/**
	 * Drawable id last given to the tip; onTipViewClick compares it with zero and with the
	 * disabled image id to decide whether a tap retries.
	 */
	private int mTipResId;

	/**
	 * A zero drawable id clears the tip's drawables and a zero string id clears its text, so
	 * either part may be left out. Any throwable while applying them, such as running out of
	 * memory on the image, is caught: the image cache is cleared and a GC is requested instead of
	 * crashing.
	 */
	private void setTipDrawableResource(int drawableResId, int stringResId)
	{
		try
		{
			mTipResId = drawableResId;
			if (mTipResId == 0)
			{
				mTvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			else
			{
				mTvTip.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
			}
			if (stringResId == 0)
			{
				mTvTip.setText("");
			}
			else
			{
				mTvTip.setText(stringResId);
			}
			ViewUtils.show(mTvTip);
		}
		catch (Throwable e)
		{
			//设置提示图片失败(如内存不足)时清理图片缓存;
			AsyncImageView.clearCache();
			System.gc();
			if (DebugLog.isDebug())
			{
				DebugLog.error(simpleTag(), "showFailed error: " + e.getMessage());
			}
		}
	}

	/**
	 * Must run before any show or hide hook, since those hooks dereference the views created here.
	 */
	protected void addHttpFrameViewsToExDecorView(View contentView)
	{
		mContentView = contentView;
		getExDecorView().addChildView(contentView, DecorLayoutUtils.createFullParams());

		mTvTip = new BantangFontText(getActivity());
		mTvTip.setCompoundDrawablePadding(oneDp * 13);
		mTvTip.setTextColor(0xFF999999);
		mTvTip.setGravity(Gravity.CENTER_HORIZONTAL);
		mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
		// Invisible until a failed or disabled state shows it.
		mTvTip.setVisibility(View.INVISIBLE);
		mTvTip.setOnClickListener(new TipClickListener(this));
		getExDecorView().addChildView(mTvTip,
				DecorLayoutUtils.createParams(DecorLayoutUtils.SIZE_FILL, DecorLayoutUtils.SIZE_FILL, Gravity.CENTER));

		mPbLoading = new BtLoadingView(getActivity());
		getExDecorView().addChildView(mPbLoading, DecorLayoutUtils.createParams(46 * oneDp, 8 * oneDp, Gravity.CENTER));

		// Only the failed state has defaults; the disabled ids stay zero unless set, so
		// showContentDisable then shows an empty tip.
		mFailedImageResId = R.drawable.ic_common_data_error;
		mFailedTextResId = R.string.common_data_load_error_try;
	}

	protected View getFrameContentView()
	{
		return mContentView;
	}

	protected View getFrameLoadingView()
	{
		return mPbLoading;
	}

	protected TextView getFrameTipView()
	{
		return mTvTip;
	}

	@Override
	protected void hideContent()
	{
		ViewUtils.hide(mContentView);
	}

	/**
	 * Clears only the drawable; unlike hideFailed, the text stays until the next show call
	 * replaces it.
	 */
	@Override
	protected void hideContentDisable()
	{
		ViewUtils.hide(mTvTip);
		mTvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	@Override
	protected void hideFailed()
	{
		ViewUtils.hide(mTvTip);
		mTvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		mTvTip.setText("");
	}

	@Override
	protected void hideLoading()
	{
		mPbLoading.stopLoading();
	}

	/**
	 * Example: after a failure with the network up, a tap reruns the request, also caching it when
	 * the frame needs cache; with no network it only shows a toast.
	 */
	protected void onTipViewClick()
	{
		if (mTipResId == 0 || mTipResId == mDisabledImageResId)
		{
			return;
		}
		if (SystemUtils.isNetworkUnavailable())
		{
			showToast(R.string.toast_network_none);
			return;
		}
		if (isFrameNeedCache())
		{
			executeFrameRefreshAndCache();
		}
		else
		{
			executeFrameRefresh();
		}
	}

	/**
	 * Frame views are attached before the init hooks run, so subclasses can reach them from there.
	 */
	@Override
	protected void setContentView(View view)
	{
		addHttpFrameViewsToExDecorView(view);
		initData();
		initTitleView();
		initContentView();
	}

	public void setDisabledImageResId(int disabledImageResId)
	{
		this.mDisabledImageResId = disabledImageResId;
	}

	public void setDisabledTextResId(int disabledTextResId)
	{
		this.mDisabledTextResId = disabledTextResId;
	}

	public void setFailedImageResId(int failedImageResId)
	{
		this.mFailedImageResId = failedImageResId;
	}

	public void setFailedTextResId(int failedTextResId)
	{
		this.mFailedTextResId = failedTextResId;
	}

	@Override
	protected void showContent()
	{
		ViewUtils.show(mContentView);
	}

	@Override
	protected void showContentDisable()
	{
		setTipDrawableResource(mDisabledImageResId, mDisabledTextResId);
	}

	/**
	 * action and message are ignored; every failure shows the same configured image and text.
	 */
	@Override
	protected void showFailed(int action, String message)
	{
		setTipDrawableResource(mFailedImageResId, mFailedTextResId);
	}

	@Override
	protected void showLoading()
	{
		mPbLoading.startLoading();
	}
}
