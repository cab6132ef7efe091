/*
 * Lets the user narrow a doctor search by zone, area, market and sub-market, each picked from a
 * spinner whose list is fetched from the server. onCreate wires the spinners and asks for the zone
 * list. Each list that arrives in serverResponse is put into its spinner, and that spinner's
 * item-selected listener then requests the next level using the IDs chosen so far. Any list with
 * more than one entry gets a leading "all" entry whose ID is null. The search button hands the
 * chosen IDs back to the calling screen as result extras and replaces the sub-market rows stored
 * through SubmarketDao.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.database.dao.SubmarketDao;
import com.zentadex.requesttask.GetAreaListTask;
import com.zentadex.requesttask.GetDepotListTask;
import com.zentadex.requesttask.GetMarketListTask;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetAreaListResponse;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.response.GetMarketListResponse;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.beans.AreaBean;
import com.zentadex.response.beans.DepotBean;
import com.zentadex.response.beans.MarketBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for all four list tasks, so every list reply comes back through
 * serverResponse and is told apart by its request ID.
 */
public class DoctorSearchFilterActivity extends BizMotionActionBarActivity
        implements ServerResponseListener {


    /**
     * Each spinner and adapter pair holds one level of the filter. An adapter stays null until the
     * first successful reply for its level, and handleSearchButton checks for that before reading
     * it.
     */
    private Spinner zoneSpiner;
    private ZoneSpinnerAdapter zoneSpinnerAdapter;
    boolean isZoneSelectedFirstTime = true;

    private Spinner areaSpiner;
    private AreaSpinnerAdapter areaSpinnerAdapter;
    boolean isAreaSelectedFirstTime = true;

    private Spinner marketSpiner;
    private MarketSpinnerAdapter marketSpinnerAdapter;
    boolean isMarketSelectedFirstTime = true;

    private Spinner subMarketSpiner;
    private SubMarketSpinnerAdapter subMarketSpinnerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature has to run before setContentView. Any exception it throws is
            // printed and the screen is still built.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_doctor_search_filter);

        View cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancelButton();
            }
        });

        View searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearchButton();
            }
        });

        zoneSpiner = (Spinner) findViewById(R.id.zone_spiner);
        // Selecting a zone asks for its areas even when the ID is null, as on the prepended "all"
        // entry. In that case all three lower spinners are disabled; otherwise only the area
        // spinner is re-enabled, and the lower ones wait for their own selections.
        zoneSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Logger.print("ID : "+zoneSpinnerAdapter.getItem(position).getDepotId());
                Long depo_id = zoneSpinnerAdapter.getItem(position).getDepotId();
                requestArea(depo_id);

                if (depo_id == null) {
                    areaSpiner.setEnabled(false);

                    marketSpiner.setEnabled(false);

                    subMarketSpiner.setEnabled(false);
                } else {
                    areaSpiner.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        areaSpiner = (Spinner) findViewById(R.id.area_spiner);

        // The area, market and sub-market spinners start out unclickable. serverResponse makes
        // each one clickable once its list has arrived.
        areaSpiner.setClickable(false);

        areaSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // IDs are read from each spinner's current selection, so the market request
                // carries the zone and area shown at that moment. Either ID may be null when an
                // "all" entry is chosen.
                Long depo_id = zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition()).getDepotId();
                Long area_id = areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition()).getAreaId();

                requestMarket(depo_id, area_id);

                if (area_id == null) {
                    marketSpiner.setEnabled(false);

                    subMarketSpiner.setEnabled(false);
                } else {
                    marketSpiner.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        marketSpiner = (Spinner) findViewById(R.id.market_spiner);

        marketSpiner.setClickable(false);

        marketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same pattern one level down: all three chosen IDs go into the sub-market
                // request, and the sub-market spinner is enabled only for a non-null market ID.
                Long depo_id = zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition()).getDepotId();
                Long area_id = areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition()).getAreaId();
                Long market_id = marketSpinnerAdapter.getItem(marketSpiner.getSelectedItemPosition()).getMarketID();
                requestSubMarket(depo_id, area_id, market_id);

                if (market_id == null) {
                    subMarketSpiner.setEnabled(false);
                } else {
                    subMarketSpiner.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        subMarketSpiner = (Spinner) findViewById(R.id.submarket_spiner);

        subMarketSpiner.setClickable(false);

        // Choosing a sub-market sends no request. The choice is read only when the search button
        // is pressed.
        subMarketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Back button.
        View backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last so that every spinner field is already set by the time replies start firing
        // the item-selected listeners, which touch the lower spinners.
        requestZone();
    }

    /**
     * Each request helper starts a task with this activity as both context and listener, so its
     * reply lands in serverResponse.
     */
    private void requestZone() {
        new GetDepotListTask(this, this,null).execute();
    }

    private void requestArea(Long i) {
        new GetAreaListTask(this, this, i).execute();
    }

    private void requestMarket(Long i, Long j) {
        new GetMarketListTask(this, this, i, j).execute();
    }

    private void requestSubMarket(Long i, Long j, Long k) {
        new GetSubMarketListTask(this, this,i,j, k).execute();
    }


    private void handleSearchButton() {
        // Without a market list the search is refused with a warning and the screen stays open.
        // Markets are requested only from the area listener, so this state means no area list has
        // been selected from yet.
        if (marketSpinnerAdapter == null) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select area", true);

        } else {
            Intent intent = new Intent();

            // A null ID, as on an "all" entry, is sent as 0. A key is left out entirely when its
            // adapter or selected bean is null. For example, zone 12 with the "all" area selected
            // gives ZONE_ID_KEY 12 and AREA_ID_KEY 0.
            Bundle bundle = new Bundle();

            if (zoneSpinnerAdapter != null) {
                DepotBean depotBean = zoneSpinnerAdapter.getItem(zoneSpiner.getSelectedItemPosition());
                if (depotBean != null) {
                    Long zone = depotBean.getDepotId();
                    bundle.putLong("ZONE_ID_KEY", zone == null ? 0 : zone);
                }
            }
            if (areaSpinnerAdapter != null) {
                AreaBean areaBean = areaSpinnerAdapter.getItem(areaSpiner.getSelectedItemPosition());
                if (areaBean != null) {
                    Long area = areaBean.getAreaId();
                    bundle.putLong("AREA_ID_KEY", area == null ? 0 : area);
                }
            }
            if (marketSpinnerAdapter != null) {
                MarketBean marketBean = marketSpinnerAdapter.getItem(marketSpiner.getSelectedItemPosition());
                if (marketBean != null) {
                    Long market = marketBean.getMarketID();
                    bundle.putLong("MARKET_ID_KEY", market == null ? 0 : market);
                }
            }
            if (subMarketSpinnerAdapter != null) {
                SubMarketBean subMarketBean = subMarketSpinnerAdapter.getItem(subMarketSpiner .getSelectedItemPosition());
                if (subMarketBean != null) {
                    Long subMarket = subMarketBean.getSubMarketId();
                    bundle.putLong("SUB_MARKET_ID_KEY", subMarket == null ? 0 : subMarket);
                }
            }

            // Stored sub-market rows are cleared on every search. If no sub-market list has
            // arrived, the table is left empty.
            SubmarketDao submarketDao = new SubmarketDao(this);
            submarketDao.deleteAllData();
            // The sub-market list may not have arrived yet.
            if (subMarketSpinnerAdapter != null) {
                // Only the real sub-markets are stored, not the prepended "all" entry with a null ID.
                List<SubMarketBean> subMarkets = new ArrayList<SubMarketBean>();
                for (SubMarketBean subMarket : subMarketSpinnerAdapter.getItems()) {
                    if (subMarket.getSubMarketId() != null) {
                        subMarkets.add(subMarket);
                    }
                }
                submarketDao.insertData(subMarkets);
            }

            intent.putExtras(bundle);
            // The caller receives RESULT_OK with the ID extras, whereas the cancel and back
            // buttons finish without setting any result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Closes without a result, so the caller gets the default RESULT_CANCELED.
     */
    private void handleCancelButton() {
        finish();
    }


    @Override
    public void serverResponse(ResponseObject responseObject) {
        // A reply that isErrorOccurred judges as an error is dropped before any spinner is
        // touched.
        ValidateState validateState = new ResponseValidator().validateResponse(responseObject);
        if (isErrorOccurred(validateState)) {
            return;
        }

       if (responseObject.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
            // The reply needs both a true task status and a status code of 0; otherwise it is
            // ignored and the spinner keeps its previous list.
            if (responseObject.getStatus()) {
                GetDepotListResponse getDepotListResponse = (GetDepotListResponse) responseObject.getData();
                if (getDepotListResponse.getStatusCode() == 0) {
                    List<DepotBean> depotBeanList = getDepotListResponse.getDepotList();
                    // A missing list is treated as empty, which gives an empty spinner rather than
                    // a null adapter.
                    if (depotBeanList == null) {
                        depotBeanList = new ArrayList<DepotBean>();
                    }

                    // The "all" entry is added only when there is a real choice. Three depots
                    // become four items with the null-ID entry at position 0, while a single depot
                    // is shown alone as the only item.
                    if (depotBeanList.size() > 1) {
                        DepotBean depotBean = new DepotBean();
                        depotBean.setDepotId(null);
                        depotBean.setName(getString(R.string.spinner_all_zone));
                        depotBeanList.add(0, depotBean);
                    }

                    // A fresh adapter replaces any earlier one, and the zone listener then sends
                    // the area request for whichever zone ends up selected.
                    zoneSpinnerAdapter = new ZoneSpinnerAdapter(this, depotBeanList);
                    zoneSpiner.setAdapter(zoneSpinnerAdapter);
                    zoneSpiner.setClickable(true);
                    zoneSpinnerAdapter.notifyDataSetChanged();
                }
            }
        }

       else if (responseObject.getRequestID() == GetAreaListTask.GET_AREA_LIST_REQUEST) {
            if (responseObject.getStatus()) {
                GetAreaListResponse getAreaListResponse = (GetAreaListResponse) responseObject.getData();
                if (getAreaListResponse.getStatusCode() == 0) {
                    List<AreaBean> areaBeanList = getAreaListResponse.getAreaList();
                    if (areaBeanList == null) {
                        areaBeanList = new ArrayList<AreaBean>();
                    }

                    // Same rule as for zones: the "all" area entry appears only when there are two
                    // or more areas.
                    if (areaBeanList.size() > 1) {
                        AreaBean areaBean = new AreaBean();
                        areaBean.setAreaId(null);
                        areaBean.setName(getString(R.string.spinner_all_area));
                        areaBeanList.add(0, areaBean);
                    }

                    // Replacing the area adapter on each reply means a new zone choice swaps out
                    // the whole area list rather than adding to it.
                    areaSpinnerAdapter = new AreaSpinnerAdapter(this, areaBeanList);
                    areaSpiner.setAdapter(areaSpinnerAdapter);
                    areaSpiner.setClickable(true);
                    areaSpinnerAdapter.notifyDataSetChanged();
                }
            }
        }

       else if (responseObject.getRequestID() == GetMarketListTask.GET_MARKET_LIST_REQUEST) {
            if (responseObject.getStatus()) {
                GetMarketListResponse getMarketListResponse = (GetMarketListResponse) responseObject.getData();
                if (getMarketListResponse.getStatusCode() == 0) {
                    List<MarketBean> marketList = getMarketListResponse.getMarketList();
                    if (marketList == null) {
                        marketList = new ArrayList<MarketBean>();
                    }

                    // Same rule again: the "all" market entry appears only when there are two or
                    // more markets.
                    if (marketList.size() > 1) {
                        MarketBean marketBean = new MarketBean();
                        marketBean.setMarketID(null);
                        marketBean.setMarketName(getString(R.string.spinner_all_market));
                        marketList.add(0, marketBean);
                    }

                    // Once this adapter exists, handleSearchButton stops refusing the search.
                    marketSpinnerAdapter = new MarketSpinnerAdapter(this, marketList);
                    marketSpiner.setAdapter(marketSpinnerAdapter);
                    marketSpiner.setClickable(true);
                    marketSpinnerAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (responseObject.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
            if (responseObject.getStatus()) {
                GetSubMarketListResponse getSubMarketListResponse = (GetSubMarketListResponse) responseObject.getData();
                if (getSubMarketListResponse.getStatusCode() == 0) {
                    List<SubMarketBean> subMarketBeenList = getSubMarketListResponse.getSubMarketList();
                    if (subMarketBeenList == null) {
                        subMarketBeenList = new ArrayList<SubMarketBean>();
                    }


                    // Same rule for sub-markets: the "all" entry with a null ID appears only when
                    // there are two or more sub-markets.
                    if (subMarketBeenList.size() > 1) {
                        SubMarketBean subMarketBean = new SubMarketBean();
                        subMarketBean.setSubMarketId(null);
                        subMarketBean.setSubMarketName(getString(R.string.spinner_all_sub_market));
                        subMarketBeenList.add(0, subMarketBean);
                    }

                    // The search button saves this list, without the "all" entry, through SubmarketDao.
                    subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, subMarketBeenList);
                    subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
                    subMarketSpiner.setClickable(true);
                    subMarketSpinnerAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
