/*
 * Sends the current and the new password as plain JSON strings under CurrentPassword and
 * NewPassword, together with the BaseRequest fields.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ChangeAuthPasswordRequest extends BaseRequest{
	
	/**
	 * Nothing here checks that the two passwords differ or are non-empty; whatever is set is
	 * serialized as is.
	 */
	private String mNewPassword;
	private String mCurrentPassword;

	@JsonGetter("NewPassword")
	@JsonWriteNullProperties
	public String getNewPassword(){
		return mNewPassword;
	}

	@JsonSetter("NewPassword")
	public void setNewPassword(String NewPassword){
		this.mNewPassword = NewPassword;
	}

	@JsonGetter("CurrentPassword")
	@JsonWriteNullProperties
	public String getCurrentPassword(){
		return mCurrentPassword;
	}

	@JsonSetter("CurrentPassword")
	public void setCurrentPassword(String CurrentPassword){
		this.mCurrentPassword = CurrentPassword;
	}
}
