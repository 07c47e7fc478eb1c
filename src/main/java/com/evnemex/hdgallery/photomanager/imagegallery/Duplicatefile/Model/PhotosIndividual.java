/*
 * Groups duplicate photos under one tag and extension, with one group-level checkbox flag beside
 * the PhotoItem list.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

import java.util.List;

public class PhotosIndividual {

	private String grpExtension;
	private int grpTag;
	private boolean picCheckBox;

	/**
	 * The setter stores the caller's list reference, so later edits to that list appear here; the
	 * field is null until set.
	 */
	private List<PhotoItem> picGrpOfDupes;

	public String getGrpExtension() {
		return grpExtension;
	}

	public int getGrpTag() {
		return grpTag;
	}

	public List<PhotoItem> getPicGrpOfDupes() {
		return picGrpOfDupes;
	}

	public boolean isPicCheckBox() {
		return picCheckBox;
	}

	public void setGrpExtension(String grpExtension) {
		this.grpExtension = grpExtension;
	}

	public void setGrpTag(int grpTag) {
		this.grpTag = grpTag;
	}

	public void setPicCheckBox(boolean picCheckBox) {
		this.picCheckBox = picCheckBox;
	}

	public void setPicGrpOfDupes(List<PhotoItem> picGrpOfDupes) {
		this.picGrpOfDupes = picGrpOfDupes;
	}
}
