/*
 * Holds the profile returned after login: identity, contact and address details, role, permission
 * names, IMEI, age and birth date, plus two flags. Each field maps to a JSON key of the same name
 * without the m prefix, and every getter is marked to write nulls, so absent data still appears as
 * an explicit null. Unknown input fields are ignored, so the response can be read when it carries
 * more than this class models.
 */
package com.zentadex.response;

import com.zentadex.utils.UserRole;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LoginResponse extends BaseResponse {

	/**
	 * Boxed Long, so a missing person id reads as null rather than 0.
	 */
	private Long mPersonId;
	private String mEmailAddress;
	private String mFullName;
	private String mPersonAddress;
	private String mPersonZipcode;
	private String mMobileNumber;
	private String mPersonCode;
	private UserRole mUserRole;
	/**
	 * The setter stores the caller's list itself and the getter hands it back, so changes made
	 * outside show up in this object.
	 */
	private List<String>mUserPermissionList;
	private String mImeiNumber;
	private Integer mAge;
	/**
	 * Kept as plain text; no format is checked or parsed here, and nothing ties it to Age.
	 */
	private String mDateOfBirth;
	/**
	 * Both flags are primitives defaulting to false, so input lacking them leaves them false and
	 * output always writes true or false.
	 */
	private boolean mShowMyVehicles=false;
	private boolean mImageBrowseEnabled=false;
	
	/**
	 * As on every accessor here, the annotation gives the key its capital first letter; Jackson's
	 * default naming from the method would start lower case.
	 */
	@JsonGetter("ImageBrowseEnabled")
	@JsonWriteNullProperties(value = true)
	public boolean getImageBrowseEnabled() {
		return mImageBrowseEnabled;
	}

	@JsonSetter("ImageBrowseEnabled")
	public void setImageBrowseEnabled(boolean mImageBrowseEnabled) {
		this.mImageBrowseEnabled = mImageBrowseEnabled;
	}

	@JsonGetter("PersonCode")
	@JsonWriteNullProperties(value = true)
	public String getPersonCode() {
		return mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String mPersonCode) {
		this.mPersonCode = mPersonCode;
	}

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties(value = true)
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mMobileNumber) {
		this.mMobileNumber = mMobileNumber;
	}

	@JsonGetter("UserRole")
	@JsonWriteNullProperties(value = true)
	public UserRole getUserRole() {
		return mUserRole;
	}

	@JsonSetter("UserRole")
	public void setUserRole(UserRole mUserRole) {
		this.mUserRole = mUserRole;
	}
	
	@JsonGetter("UserPermissionList")
	@JsonWriteNullProperties(value = true)
	public List<String> getUserPermissionList() {
		return mUserPermissionList;
	}

	@JsonSetter("UserPermissionList")
	public void setUserPermissionList(List<String> mUserPermissionList) {
		this.mUserPermissionList = mUserPermissionList;
	}
	/**
	 * Kept as a string, so the digits pass through exactly as received.
	 */
	@JsonGetter("ImeiNumber")
	@JsonWriteNullProperties(value = true)
	public String getImeiNumber() {
		return mImeiNumber;
	}

	@JsonSetter("ImeiNumber")
	public void setImeiNumber(String mImeiNumber) {
		this.mImeiNumber = mImeiNumber;
	}

	@JsonGetter("Age")
	@JsonWriteNullProperties(value = true)
	public Integer getAge() {
		return mAge;
	}

	@JsonSetter("Age")
	public void setAge(Integer mAge) {
		this.mAge = mAge;
	}

	@JsonGetter("DateOfBirth")
	@JsonWriteNullProperties(value = true)
	public String getDateOfBirth() {
		return mDateOfBirth;
	}

	@JsonSetter("DateOfBirth")
	public void setDateOfBirth(String mDateOfBirth) {
		this.mDateOfBirth = mDateOfBirth;
	}

	@JsonGetter("ShowMyVehicles")
	@JsonWriteNullProperties(value = true)
	public boolean getShowMyVehicles() {
		return mShowMyVehicles;
	}

	@JsonSetter("ShowMyVehicles")
	public void setShowMyVehicles(boolean mShowMyVehicles) {
		this.mShowMyVehicles = mShowMyVehicles;
	}
	
	    @JsonGetter("EmailAddress")
	    @JsonWriteNullProperties(value = true)
	    public String getEmailAddress() {
		return mEmailAddress;
	    }

	    @JsonSetter("EmailAddress")
	    public void setEmailAddress(String mEmailAddress) {
		this.mEmailAddress = mEmailAddress;
	    }

	    @JsonGetter("FullName")
	    @JsonWriteNullProperties(value = true)
	    public String getFullName() {
		return mFullName;
	    }

	    @JsonSetter("FullName")
	    public void setFullName(String mFullName) {
		this.mFullName = mFullName;
	    }
	    @JsonGetter("PersonAddress")
	    @JsonWriteNullProperties(value = true)
	    public String getPersonAddress() {
		return mPersonAddress;
	    }

	    @JsonSetter("PersonAddress")
	    public void setPersonAddress(String mPersonAddress) {
		this.mPersonAddress = mPersonAddress;
	    }
	    @JsonGetter("PersonZipcode")
	    @JsonWriteNullProperties(value = true)
	    public String getPersonZipcode() {
		return mPersonZipcode;
	    }

	    @JsonSetter("PersonZipcode")
	    public void setPersonZipcode(String mPersonZipcode) {
		this.mPersonZipcode = mPersonZipcode;
	    }
	    
	    @JsonGetter("PersonId")
	    @JsonWriteNullProperties(value = true)
	    public Long getPersonId() {
			return mPersonId;
		}

	    @JsonSetter("PersonId")
		public void setPersonId(Long mPersonId) {
			this.mPersonId = mPersonId;
		}
}
