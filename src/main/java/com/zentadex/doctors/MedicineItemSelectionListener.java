package com.zentadex.doctors;

import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.ProductBean;

/**
 * Callback for medicine choices; quantity is 0 when none was asked for.
 */
public interface MedicineItemSelectionListener
{
	/**
	 * Method to be invoked when an item is selected.
	 * 
	 * @param o
     * @param quantity
     * @param type
	 */

	public void medicineSelected(ProductBean o, int quantity, int type);
    public void medicineUnselected(ProductBean o, int quantity, int type);
    /**
     * Overload for competitor products, which these dialogs never call.
     */
    public void medicineSelected(CompetitorProductBean o);

}
