/*
 * Describes a version as name, url and tips strings plus integer code and hard values, all public
 * and set without checks.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class VersionEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;
	
	public String name;
	public String url;
	public String tips;
	
	public int code;
	public int hard;
	
}
