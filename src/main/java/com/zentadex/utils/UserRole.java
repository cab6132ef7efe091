/*
 * Roles, each with a code, a display label and a visibility flag, all fixed per constant and read
 * through getters.
 */
package com.zentadex.utils;

public enum UserRole {
	MPO("MPO", "Field Force", true),

	AM("AM", "Area Manager", true),

	/**
	 * The display label does not follow the code: ZM shows as Regional Sales Manager.
	 */
	ZM("ZM", "Regional Sales Manager", true),

	RM("RM", "Regional Manager", true),

	ASM("ASM","Assistant Sales Manager", true),

	SR("SR","SR", true),

	SURVEYOR("SURVEYOR","Surveyor", true),

	/**
	 * The only role with visibility turned off.
	 */
	INTERNAL("INTERNAL","Internal", false),

	DEPOT_MGR("DEPOT_MGR","Deport Manager", true);

	private final String mName;

	private final String mDisplayName;

	private final boolean mVisible;

	private UserRole(final String name, final String displayName, boolean visible) {
		this.mName = name;
		this.mDisplayName = displayName;
		this.mVisible = visible;
	}

	public String getName() {
		return mName;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public boolean isVisible() {
		return mVisible;
	}
}
