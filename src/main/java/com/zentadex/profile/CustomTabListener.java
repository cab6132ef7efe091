/*
 * On first selection, the fragment is added to android.R.id.content. Deselection detaches it but
 * keeps the instance, so later selections reattach it, and reselection does nothing.
 */
package com.zentadex.profile;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows its fragment in the screen's content while its action-bar tab is selected.
 */
public class CustomTabListener implements ActionBar.TabListener {
	private Fragment fragment;

	public CustomTabListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// isDetached is true after onTabUnselected has run, so a fragment shown before is
		// reattached rather than added a second time.
		if (fragment.isAdded() || fragment.isDetached()) {
			ft.attach(fragment);
		} else {
			ft.add(android.R.id.content, fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.detach(fragment);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
