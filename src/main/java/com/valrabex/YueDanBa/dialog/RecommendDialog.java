/*
 * Dialog showing a grid of at most eight authors taken from the list given to setAuthors. onCreate
 * inflates the layout and wires the change, follow and grid-item listeners in initViews. bindGrid
 * then fills the adapter through submitRandomAuthors and hides the progress bar. Lists longer than
 * eight are sampled at random without repeats by randomIndices; shorter lists are shown whole.
 */
package com.valrabex.YueDanBa.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.pick.AuthorAdapter;
import com.valrabex.YueDanBa.bean.community.Author;
import com.valrabex.lib.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends BaseDialog
{
	SelectionListener listener;
	private GridView gridView;
	AuthorAdapter authorAdapter;
	private List<Author> authors;
	private ProgressBar progressBar;

	public RecommendDialog(Context context)
	{
		super(context);
	}

	/**
	 * Returns _n distinct ints drawn from _min up to _max - 1, or null when _n exceeds _max - _min
	 * + 1 or the range is inverted. Each slot redraws until its value differs from every earlier
	 * slot; for example, (0, 10, 8) yields eight distinct values among 0..9.
	 */
	public static int[] randomIndices(int _min, int _max, int _n)
	{
		if(_n > (_max - _min + 1) || _max < _min)
		{
			return null;
		}

		// 不重复的随机下标
		int[] source = new int[_n];

		for(int i = 0; i < _n; i++)
		{
			do
			{
				int temp = (int)(Math.random() * (_max - _min)) + _min;
				boolean result = true;
				for(int j = 0; j < i; j++)
				{
					if(temp == source[j])
					{
						result = false;
						break;
					}
				}
				if(result)
				{
					source[i] = temp;
					break;
				}
			} while(true);
		}
		return source;
	}

	final void submitRandomAuthors()
	{
		List<Author> authorsRelease;
		// setAuthors must be called before onCreate, since a null list throws here. With 12
		// authors, eight indices in 0..11 are chosen; with 8 or fewer authors the list is passed
		// on unchanged.
		if(authors.size() > 8)
		{
			authorsRelease = new ArrayList<Author>();
			int[] indices = randomIndices(0, authors.size(), 8);
			for(int i = 0; i < 8; i++)
			{
				try
				{
					authorsRelease.add(authors.get(indices[i]));
				}
				catch(Exception e)
				{

				}
			}
		}
		else
		{
			authorsRelease = authors;
		}
		authorAdapter.setItems(authorsRelease);
	}

	private void initViews()
	{
		authorAdapter = new AuthorAdapter();
		gridView = (GridView) findViewById(R.id.gridCategory);

		findViewById(R.id.tvChange).setOnClickListener(new RefreshClickListener(this));

		findViewById(R.id.tvFollow).setOnClickListener(new SubmitClickListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
	}

	protected void bindGrid()
	{
		submitRandomAuthors();

		gridView.setOnItemClickListener(new OwnerItemClickListener(this));

		gridView.setAdapter(authorAdapter);

		progressBar.setVisibility(View.GONE);
	}

	public void setListener(SelectionListener listener)
	{
		this.listener = listener;
	}

	public void setAuthors(List<Author> authors)
	{
		this.authors = authors;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bantang_recommend_dialog);
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		initViews();
		bindGrid();
	}
}
