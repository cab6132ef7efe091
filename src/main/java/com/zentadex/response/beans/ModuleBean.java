/*
 * A JSON bean pairing a module name with the list of functionality strings that belong to it.
 * Unknown input keys are ignored, and a null name or list is written as JSON null.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleBean {
	
	private String mModuleName;	
	/**
	 * The setter stores the caller's list reference and the getter returns that same list. Changes
	 * made to it through either side show up in the bean.
	 */
	private List<String> mModuleFunctionalityList;
	
	
	
	@JsonGetter("ModuleName")
	@JsonWriteNullProperties
	public String getModuleName() {
		return mModuleName;
	}
	@JsonSetter("ModuleName")
	public void setModuleName(String mModuleName) {
		this.mModuleName = mModuleName;
	}
	@JsonGetter("ModuleFunctionalityList")
	@JsonWriteNullProperties
	public List<String> getModuleFunctionalityList() {
		return mModuleFunctionalityList;
	}
	@JsonSetter("ModuleFunctionalityList")
	public void setModuleFunctionalityList(List<String> mModuleFunctionalityList) {
		this.mModuleFunctionalityList = mModuleFunctionalityList;
	}

	

}
