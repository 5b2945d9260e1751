/*
 * Hosts a test fragment in an activity whose title has a back button, a middle text and a right
 * text item. Once its activity is created, the fragment sets its layout and starts a frame
 * refresh, writing the result's string form into the tvContent text view.
 */
package com.valrabex.YueDanBa.activity.aframe;

import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.YueDanBa.R;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

public class TestFrameActivity extends JzydFragmentActivity
{
	@Override
	protected void initContentView()
	{

	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initTitleView()
	{
		addTitleLeftBackView();
		addTitleMiddleTextView("我是测试标题");
		addTitleRightTextView("啦啦啦", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The intent extras are passed to setContentFragment along with the fragment class name.
		setContentFragment(TestFrameFragment.class.getName(), getIntent().getExtras());
	}

	public static class TestFrameFragment extends BtHttpFrameVFragment<Object>
	{
		@Override
		protected void initContentView()
		{
			
		}

		@Override
		protected void initData()
		{
			
		}

		@Override
		protected void initTitleView()
		{
		}

		@Override
		protected boolean invalidateContent(Object result)
		{
			TextView tvContent = (TextView) findViewById(R.id.tvContent);
			tvContent.setText(result.toString());
			return true;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		{
			super.onActivityCreated(savedInstanceState);

			// setContentView attaches the frame views before the refresh starts, so the loading
			// and tip hooks have views to update.
			setContentView(R.layout.act_a_test_frame);
			executeFrameRefresh();
		}

		@Override
		protected HttpParams getHttpParamsOnFrameExecute(Object... params)
		{
			return null;
		}
	}
}
