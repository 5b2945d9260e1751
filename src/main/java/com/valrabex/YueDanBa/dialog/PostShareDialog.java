/*
 * Thin ShareDialog subclass whose setters use post-list names; each one forwards to a ShareDialog
 * setter.
 */
package com.valrabex.YueDanBa.dialog;

import android.app.Activity;

/**
 * The share panel as the post list fills it: product name = title, description = text, product id
 * and source = share statistics.
 */
public class PostShareDialog extends ShareDialog
{
	public PostShareDialog(Activity activity)
	{
		super(activity);
	}

	public void setSource(String source)
	{
		setStatsSource(source);
	}

	public void setProductId(String productId)
	{
		setStatsId(productId);
	}

	public void setProductName(String productName)
	{
		setShareTitle(productName);
	}

	public void setDescription(String description)
	{
		setShareDescription(description);
	}

	public void setImageUrl(String imageUrl)
	{
		setShareImageUrl(imageUrl);
	}

	/**
	 * Writes the same field as setImageUrl, so whichever of the two is called last supplies the
	 * shared image.
	 */
	public void setIconUrl(String iconUrl)
	{
		setShareImageUrl(iconUrl);
	}
}
