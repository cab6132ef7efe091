/*
 * Lets the user build an order in a full-screen dialog fragment. Products are listed with quantity
 * and stock, narrowed by a search field, and tapped to record an amount. onCreateDialog loads
 * products from ProductsDao, onCreateView inflates the layout and hooks up the search field, and
 * onActivityCreated wires the Done and update-stock buttons and attaches the adapter. An entered
 * amount is added to the product bean's quantity and reported to the listener with type 0. The
 * update-stock button starts GetStockInfoTask, whose result comes back through serverResponse;
 * that method writes the stock to the DAO and reloads the list.
 */
package com.zentadex.doctors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zentadex.beacon.R;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.requesttask.GetStockInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetStockInfoResponse;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineOrderDialog extends DialogFragment implements
        OnItemClickListener, ServerResponseListener {

    private EditText autoCompleteField;
    private MedicineItemSelectionListener misListener;
    /**
     * Starts empty rather than null, and onCreateDialog fills it only while it is empty.
     */
    List<ProductBean> productList = new ArrayList<ProductBean>();
    String chemistType;
    /**
     * True makes a row tap ask for an amount. False reports the product with quantity 0 and closes
     * the dialog.
     */
    private boolean isWithAmount;
    MedicineOrderAdapter medItemAdapter;
    /**
     * Kept from populateUI so that serverResponse can attach a new adapter to it.
     */
    ListView listView;


    public MedicineOrderDialog() {
        super();
    }

    /**
     * The product list is loaded in onCreateDialog, once the fragment is attached.
     */
    public MedicineOrderDialog(MedicineItemSelectionListener misListener, boolean isWithAmount, String chemistType) {
        this.misListener = misListener;
        this.isWithAmount = isWithAmount;
        this.chemistType = chemistType;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt by the system after its screen was recreated: the listener and amount setting are gone, so close it.
        if (savedInstanceState != null) dismiss();

        // Loads here because the fragment now has an activity to give the DAO as Context. If the
        // DAO returns no products, the query runs again the next time onCreateDialog is called.
        if (productList.isEmpty()) {
            productList = new ProductsDao(getActivity()).getProductsList();
        }
        // An empty full-size white layout with no title bar; DialogFragment puts the view from
        // onCreateView into the dialog in its onActivityCreated.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final RelativeLayout view = new RelativeLayout(this.getActivity());
        view.setLayoutParams(params);

        Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(view);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        builder.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return builder;
    }

    // Fragment method overrides

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setTitle("Medicine");

        View btn_done = getView().findViewById(R.id.done_button);

        btn_done.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        View btn_update_stock = getView().findViewById(R.id.update_stock_button);
        btn_update_stock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleUpdateStockButton();
            }
        });

        // The list was already loaded in onCreateDialog, so the adapter starts with every product.
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_medicine_order, container,
                false);
        autoCompleteField = (EditText) v.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Rebuilds the list from the full text on every change.
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return v;
    }

    private void populateUI() {
        listView = (ListView) getView().findViewById(R.id.listView);
        medItemAdapter = new MedicineOrderAdapter(getActivity(), productList);
        listView.setOnItemClickListener(this);
        listView.setAdapter(medItemAdapter);
    }

    /**
     * Uses the same match rules as the item dialog: the upper-cased name starts with the text or
     * has a later word starting with it, or the code starts with the text (case-sensitive). The
     * filtered list holds the same bean objects as productList, so a quantity changed through
     * either list is seen in both.
     */
    private void makeList(String start) {
        List<ProductBean> tempProductList = new ArrayList<ProductBean>();
        for (int i = 0; i < productList.size(); i++) {
            ProductBean pb = productList.get(i);
            if (pb.getName().toUpperCase().startsWith(start.toUpperCase()) ||
                    pb.getName().toUpperCase().contains(" " + start.toUpperCase()) ||
                    pb.getCode().startsWith(start)) {
                tempProductList.add(pb);
            }
        }
        // After this, positions in later taps refer to tempProductList through medItemAdapter.
        ListView lv = (ListView) getView().findViewById(R.id.listView);
        medItemAdapter = new MedicineOrderAdapter(getActivity(), tempProductList);
        lv.setOnItemClickListener(this);
        lv.setAdapter(medItemAdapter);
        medItemAdapter.notifyDataSetChanged();
    }

    private void handleDoneButton() {
        dismiss();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * The list is not touched here; the stock result arrives later in serverResponse.
     */
    private void handleUpdateStockButton(){
        GetStockInfoTask getStockInfoTask = new GetStockInfoTask(this,
                getActivity());
        getStockInfoTask.execute();
    }
    /**
     * Adds the amount to the quantity of every product in the full list whose id equals that of
     * the tapped row. For example, a quantity of 2 plus an entry of 3 gives 5, which shows after
     * notifyDataSetChanged. Because the beans are shared, a filtered row shows the new total too.
     */
    private void updateQuantity(int position, int amount) {
        for(int i = 0; i < productList.size(); i++){
            if(productList.get(i).getProductId() == medItemAdapter.getItem(position).getProductId()) {
                productList.get(i).setQuantity(productList.get(i).getQuantity() + amount);
            }
        }
        medItemAdapter.notifyDataSetChanged();
    }

    /**
     * The position is final so the Ok handler can pass it to updateQuantity after the quantity
     * dialog closes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        if(!isWithAmount)
        {
            // The type is always 0 in this dialog.
            misListener
                    .medicineSelected(medItemAdapter.getItem(position),0, 0);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            dismiss();
        }
        else
        {
            // Input is limited to digits and at most 4 characters, so the amount is 0 to 9999 and
            // stays within int range.
            final EditText txtAmount = new EditText(getActivity());
            txtAmount.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            txtAmount.setSingleLine();
            txtAmount.setSelectAllOnFocus(true);
            DigitsKeyListener listener =  DigitsKeyListener.getInstance("0123456789");
            txtAmount.setKeyListener(listener);

            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(4);
            txtAmount.setFilters(FilterArray);

            final ProductBean product = medItemAdapter.getItem(position);
            // Not cancelable, and the product list stays open underneath, so the same product can
            // be tapped again and each entry adds to its total.
            AlertDialog builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Quantity")
                    .setCancelable(false)
                    .setMessage("Please enter the amount of " + product.getName())
                    .setView(txtAmount)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String amount = txtAmount.getText().toString();
                            if(amount!=null)
                            {
                                if(!amount.trim().equalsIgnoreCase(""))
                                {
                                    // Failures in parsing, in updating or in the listener are
                                    // printed, and the toast is skipped.
                                    try {
                                        // An amount of 0 changes nothing and reports nothing.
                                        if(Integer.parseInt(amount)==0)
                                        {
                                            return;
                                        }
                                        else {
                                            // The bean is updated before the listener is called,
                                            // so the listener gets a bean that already holds the
                                            // new total, while the amount argument is only this
                                            // entry.
                                            updateQuantity(position, Integer.parseInt(amount));
                                            misListener.medicineSelected(product, Integer.parseInt(amount), 0);
                                            Toast.makeText(getActivity(), product.getName() + " has been added.", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //dont do anything
                        }
                    }).show();
        }
    }

    @Override
    public void serverResponse(ResponseObject data) {
        // Acts only on the stock request, and only when the status is true, the status code is 0
        // and the stock list is non-empty. Any other response leaves the list as it is.
        if (data.getRequestID() == GetStockInfoTask.GET_STOCK_INFO_REQUEST) {
            if (data.getStatus()) {
                GetStockInfoResponse getStockInfoResponse = (GetStockInfoResponse) data.getData();
                if (getStockInfoResponse.getStatusCode() == 0) {
                    if (getStockInfoResponse.getStockList() != null && getStockInfoResponse.getStockList().size() > 0) {
                        ProductsDao productsDao = new ProductsDao(getActivity());
                        productsDao.updateStockData(getStockInfoResponse.getStockList());
                        // productList is replaced by fresh beans from the DAO and the adapter is
                        // rebuilt over the full list, so search text still in the field is not
                        // applied until the text changes again.
                        productList = productsDao.getProductsList();
                        medItemAdapter = new MedicineOrderAdapter(getActivity(), productList);
                        listView.setAdapter(medItemAdapter);
                        medItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
