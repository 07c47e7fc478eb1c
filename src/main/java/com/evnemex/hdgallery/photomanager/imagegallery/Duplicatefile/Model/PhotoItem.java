/*
 * Describes one image in a duplicate listing: its path, resolution text, date-time and size, plus
 * a checkbox flag, an integer group tag and a position. Being Serializable, with only String and
 * primitive fields, lets a whole item be serialized and restored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

import java.io.Serializable;

public class PhotoItem implements Serializable {

	private String image,imgResolution;
	/**
	 * Date-time and size are longs, so file sizes above the int limit of about 2 GB still fit.
	 */
	private long picdateTime,sizeOfFile;
	private boolean imgCheckBox;
	/**
	 * Stored as given; this class does not check the tag or the position.
	 */
	private int imgItemGrpTag;
	private int pos;
	
	public long getDateAndTime() {
		return picdateTime;
	}
	
	public String getImage() {
		return image;
	}
	
	public int getImageItemGrpTag() {
		return imgItemGrpTag;
	}
	
	public String getImgResolution() {
		return imgResolution;
	}
	
	public int getPos() {
		return pos;
	}
	
	public long getSizeOfFile() {
		return sizeOfFile;
	}
	
	public boolean isImageCheckBox() {
		return imgCheckBox;
	}
	
	public void setDateAndTime(long picdateTime) {
		this.picdateTime = picdateTime;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setImageCheckBox(boolean imgCheckBox) {
		this.imgCheckBox = imgCheckBox;
	}
	
	public void setImageItemGrpTag(int imgItemGrpTag) {
		this.imgItemGrpTag = imgItemGrpTag;
	}
	
	public void setImgResolution(String imgResolution) {
		this.imgResolution = imgResolution;
	}
	
	public void setPos(int pos) {
		this.pos = pos;
	}
	
	public void setSizeOfFile(long sizeOfFile) {
		this.sizeOfFile = sizeOfFile;
	}
	
}
