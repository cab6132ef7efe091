/*
 * Pairs a FourPCode string with the DoctorId it is assigned to, on top of the common BaseRequest
 * fields.
 */
package com.zentadex.request;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class Assign4PCodeRequest extends BaseRequest{
	
	/**
	 * Sent exactly as given: the value is neither trimmed nor validated here, and a null goes out
	 * as null.
	 */
	private String mFourPCode;
	private Long mDoctorId;

	@JsonGetter("FourPCode")
	@JsonWriteNullProperties
	public String getFourPCode(){
		return mFourPCode;
	}

	@JsonSetter("FourPCode")
	public void setFourPCode(String FourPCode){
		this.mFourPCode = FourPCode;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId(){
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long DoctorId){
		this.mDoctorId = DoctorId;
	}
}
