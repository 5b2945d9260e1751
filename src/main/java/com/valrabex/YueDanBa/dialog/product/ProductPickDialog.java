/*
 * Centered dialog listing the products given at construction. onCreate inflates the layout and
 * builds the adapter and close button in initViews, then loadProducts fills the adapter and
 * attaches it. A row tap flows through ProductItemClickListener to onProductClicked and on to the
 * ProductPickListener.
 */
package com.valrabex.YueDanBa.dialog.product;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;

import com.valrabex.YueDanBa.R;
import com.valrabex.YueDanBa.adapter.pick.product.ProductAdapter;
import com.valrabex.YueDanBa.bean.pesonal.Product;
import com.valrabex.lib.dialog.BaseDialog;

import java.util.List;

public class ProductPickDialog extends BaseDialog
{

	private List<Product> products;

	private ListView listView;

	@SuppressWarnings("unused")
	private Context context;

	/**
	 * Package-private so ProductItemClickListener can map a clicked position back to its Product.
	 */
	ProductAdapter productAdapter;

	private ProductPickListener listener;

	public ProductPickDialog(Context context, List<Product> products)
	{
		super(context);
		this.context = context;
		this.products = products;
	}

	private void initViews()
	{
		listView = (ListView) findViewById(R.id.pinListView);
		findViewById(R.id.ivClose).setOnClickListener(new CloseClickListener(this));
		productAdapter = new ProductAdapter();
		productAdapter.setItemViewListener(new ProductItemClickListener(this));
	}

	private void loadProducts()
	{
		productAdapter.setItems(products);
		listView.setAdapter(productAdapter);
	}

	public void onProductClicked(Product product, int position)
	{
		// With no listener set, a pick is silently dropped.
		if(listener != null)
			listener.onProductPicked(product, position);
	}

	public void setListener(ProductPickListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_topic_post_list);
		getWindow().setGravity(Gravity.CENTER);
		initViews();
		loadProducts();
	}

}
