package com.zentadex.profile;

import androidx.fragment.app.Fragment;

/**
 * Only keeps a reference to the fragment it was created with.
 */
public class CustomTabListener {
	private Fragment fragment;

	public CustomTabListener(Fragment fragment) {
		this.fragment = fragment;
	}
}
