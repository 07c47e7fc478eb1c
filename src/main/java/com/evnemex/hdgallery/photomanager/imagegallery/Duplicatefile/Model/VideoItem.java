/*
 * Describes one video in a duplicate listing: its path, duration text, date-time, size, checkbox
 * flag, integer group tag and position. Serializable, with only String and primitive fields, so
 * the whole item can be serialized and restored.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

import java.io.Serializable;

public class VideoItem implements Serializable {

	/**
	 * Duration is kept as text, so it cannot be sorted or compared as a number without parsing it
	 * first.
	 */
	private String video,videoDur;
	private boolean videoCheckBox;
	/**
	 * Size is a long, so files larger than about 2 GB still fit.
	 */
	private long videodateTime,vSizeOfFile;
	private int videoItemGrpTag;
	private int pos;
	
	public int getPosition() {
		return pos;
	}

	public long getSizeOfTheFile() {
		return vSizeOfFile;
	}
	
	public String getVideo() {
		return video;
	}
	
	public String getVideoDuration() {
		return videoDur;
	}
	
	public int getVideoItemGrpTag() {
		return videoItemGrpTag;
	}
	
	public long getVideodateTime() {
		return videodateTime;
	}
	
	public boolean isVideoCheckBox() {
		return videoCheckBox;
	}
	
	public void setPosition(int pos) {
		this.pos = pos;
	}

	public void setSizeOfTheFile(long vSizeOfFile) {
		this.vSizeOfFile = vSizeOfFile;
	}
	
	public void setVideo(String video) {
		this.video = video;
	}
	
	public void setVideoCheckBox(boolean videoCheckBox) {
		this.videoCheckBox = videoCheckBox;
	}
		
	public void setVideoDuration(String videoDur) {
		this.videoDur = videoDur;
	}
	
	public void setVideoItemGrpTag(int videoItemGrpTag) {
		this.videoItemGrpTag = videoItemGrpTag;
	}
	
	public void setVideodateTime(long videodateTime) {
		this.videodateTime = videodateTime;
	}
	
}
