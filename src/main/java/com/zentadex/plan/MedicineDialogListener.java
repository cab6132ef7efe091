/*
 * Callbacks a medicine dialog uses to report its chosen products, one chosen product, or a cancel.
 */
package com.zentadex.plan;

import com.zentadex.response.beans.ProductBean;

import java.util.List;

public interface MedicineDialogListener {
    
    void onDialogDoneButtonClicked(List<ProductBean> selectedMedicineIds);
    
    void onDialogCancelButtonClicked();

	void onDialogDoneButtonClicked(ProductBean bean);
}
