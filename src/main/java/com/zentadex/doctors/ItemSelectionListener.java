package com.zentadex.doctors;

/**
 * Callback for a picked item; the id is passed through unchanged.
 */
public interface ItemSelectionListener {
	/**
	 * Method to be invoked when an item is selected.
	 */
	public void itemSelected(Object o, int id);
}
