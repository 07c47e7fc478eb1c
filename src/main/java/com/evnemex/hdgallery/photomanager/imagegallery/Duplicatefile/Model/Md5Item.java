/*
 * Holds one file's path, extension and MD5 value as three independent strings; nothing links the
 * hash to the path, so callers must set all three.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model;

public class Md5Item {

	private String exte;

	private String filestr,strValue;
	
	public String getExtension() {
		return exte;
	}

	public String getFilePath() {
		return filestr;
	}

	public String getMd5Value() {
		return strValue;
	}

	public void setExtension(String exte) {
		this.exte = exte;
	}

	public void setFilePath(String filestr) {
		this.filestr = filestr;
	}

	public void setMd5Value(String strValue) {
		this.strValue = strValue;
	}
	
}
