/*
 * Describes one entry by ten String attributes and can hold child entries of the same class in
 * typeList, so instances nest into a tree of any depth. There is no logic beyond plain getters and
 * setters.
 */
package com.tordetec.common.entites;

import java.util.List;

public class FindInfo {
	/**
	 * Self-typed, so each child may carry its own typeList. It is null until set.
	 */
	private List<FindInfo> typeList;
	private String cAlias;
	private String cCode;
	private String cDes;
	/**
	 * cSort is a String, so ordering by it compares text: "10" sorts before "9" unless callers
	 * parse it first.
	 */
	private String cSort;
	private String cIco;
	private String cName;
	private String cBelong;
	private String cGrade;
	private String cType;
	private String cValue;


	/**
	 * Accessor names capitalise the letter after c, for example getCAlias for cAlias.
	 */
	public String getCAlias() {
		return cAlias;
	}

	public void setCAlias(String cAlias) {
		this.cAlias = cAlias;
	}

	public String getCCode() {
		return cCode;
	}

	public void setCCode(String cCode) {
		this.cCode = cCode;
	}

	public String getCDes() {
		return cDes;
	}

	public void setCDes(String cDes) {
		this.cDes = cDes;
	}

	public String getCSort() {
		return cSort;
	}

	public void setCSort(String cSort) {
		this.cSort = cSort;
	}

	public String getCIco() {
		return cIco;
	}

	public void setCIco(String cIco) {
		this.cIco = cIco;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public String getCBelong() {
		return cBelong;
	}

	public void setCBelong(String cBelong) {
		this.cBelong = cBelong;
	}

	public String getCGrade() {
		return cGrade;
	}

	public void setCGrade(String cGrade) {
		this.cGrade = cGrade;
	}

	public String getCType() {
		return cType;
	}

	public void setCType(String cType) {
		this.cType = cType;
	}

	public String getCValue() {
		return cValue;
	}

	public void setCValue(String cValue) {
		this.cValue = cValue;
	}

	public List<FindInfo> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<FindInfo> typeList) {
		this.typeList = typeList;
	}
}
