/*
 * Lists the chemists returned by ChemistsDao and lets the user narrow the list by typing and then
 * open one entry. Rows are loaded once, in onCreate. The search box feeds every text change to the
 * adapter's filter. A row click passes the matching bean to ShopDetailsActivity under
 * "SHOP_DETAILS".
 */
package com.zentadex.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.Logger;

import java.util.List;

public class ShopListActivity extends BizMotionActionBarActivity {

	private ListView list;
	/**
	 * Kept as a field so the search watcher and the click handler work on the same, possibly
	 * filtered, rows.
	 */
	private ShopListAdapter shopListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_shop_list_new);

		setTitle("Chemist List");

		ChemistsDao chemistsDao = new ChemistsDao(this);
		list = (ListView) findViewById(R.id.list);
		List<ChemistBean> daoChemistList = chemistsDao.getChemistList();

		shopListAdapter = new ShopListAdapter(this,daoChemistList);
		list.setAdapter(shopListAdapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the rows as currently filtered, which is why the bean is fetched
			// from the adapter rather than from the list loaded from the DAO.
			startShopDetailsActivity(position);
			}
		});
		EditText tv = (EditText) findViewById(R.id.editTxt);
		tv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text ["+s+"]");
				// Filtering runs on every text change; clearing the box restores the full list,
				// because the filter treats an empty constraint as no filter.
				if( shopListAdapter != null)	
				shopListAdapter.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void startShopDetailsActivity(int rowIndex) {
		Intent chemist = new Intent();
		// getItem reads the adapter's current list, so after a search, row 0 is the first match,
		// not the first stored chemist.
		ChemistBean clickedShop = shopListAdapter.getItem(rowIndex);
		chemist.putExtra("SHOP_DETAILS", clickedShop);
		chemist.setClass(this, ShopDetailsActivity.class);
		startActivity(chemist);
	}
}
