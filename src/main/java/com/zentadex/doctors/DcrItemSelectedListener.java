package com.zentadex.doctors;

/**
 * Callback for views that toggle selection of a DCR row at a position.
 */
public interface DcrItemSelectedListener {
  
  /**
   * The method call when DCR item is selected or de-selected.
   */
  public void dcrItemSelected(int position, boolean isSelected);

}
