/*
 * Carries one record with three text fields (app name, application id, id) and seven loosely typed
 * Object fields. Each field has both a LoganSquare @JsonField and a Gson @SerializedName naming
 * the same key, so either library maps the same JSON names; DataItem$$JsonObjectMapper does the
 * LoganSquare side through the implicit no-argument constructor and the setters.
 */
package com.quick.kannadnews.model.info;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class DataItem {

	@JsonField(name = "app_name")
	@SerializedName("app_name")
	private String appName;  //app name

	/**
	 * Typed as Object, so it holds whatever the JSON value parsed into; callers must check its
	 * type before casting, and the same holds for the other more and unit fields.
	 */
	@JsonField(name = "other")
	@SerializedName("other")
	private Object other; //other

	@JsonField(name = "more1")
	@SerializedName("more1")
	private Object more1;  //more1

	@JsonField(name = "unit1")
	@SerializedName("unit1")
	private Object unit1;  //unit1

	@JsonField(name = "more2")
	@SerializedName("more2")
	private Object more2; //more2

	@JsonField(name = "unit2")
	@SerializedName("unit2")
	private Object unit2; //unit2

	@JsonField(name = "more3")
	@SerializedName("more3")
	private Object more3; //more3

	/**
	 * Kept as text; under LoganSquare a numeric id arrives as its digits in string form.
	 */
	@JsonField(name = "id")
	@SerializedName("id")
	private String id; //id number

	@JsonField(name = "unit3")
	@SerializedName("unit3")
	private Object unit3; //unit3

	@JsonField(name = "application_id")
	@SerializedName("application_id")
	private String applicationId; //app id

	public void setAppName(String appName){
		this.appName = appName;
	}

	public String getAppName(){
		return appName;
	}

	public void setOther(Object other){
		this.other = other;
	}

	public Object getOther(){
		return other;
	}

	public void setMore1(Object more1){
		this.more1 = more1;
	}

	public Object getMore1(){
		return more1;
	}

	public void setUnit1(Object unit1){
		this.unit1 = unit1;
	}

	public Object getUnit1(){
		return unit1;
	}

	public void setMore2(Object more2){
		this.more2 = more2;
	}

	public Object getMore2(){
		return more2;
	}

	public void setUnit2(Object unit2){
		this.unit2 = unit2;
	}

	public Object getUnit2(){
		return unit2;
	}

	public void setMore3(Object more3){
		this.more3 = more3;
	}

	public Object getMore3(){
		return more3;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setUnit3(Object unit3){
		this.unit3 = unit3;
	}

	public Object getUnit3(){
		return unit3;
	}

	public void setApplicationId(String applicationId){
		this.applicationId = applicationId;
	}

	public String getApplicationId(){
		return applicationId;
	}

	/**
	 * Prints every field in quotes, null ones as 'null', and Object fields by their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" +
			"app_name = '" + appName + '\'' + 
			",other = '" + other + '\'' + 
			",more1 = '" + more1 + '\'' + 
			",unit1 = '" + unit1 + '\'' + 
			",more2 = '" + more2 + '\'' + 
			",unit2 = '" + unit2 + '\'' + 
			",more3 = '" + more3 + '\'' + 
			",id = '" + id + '\'' + 
			",unit3 = '" + unit3 + '\'' + 
			",application_id = '" + applicationId + '\'' + 
			"}";
		}
}
