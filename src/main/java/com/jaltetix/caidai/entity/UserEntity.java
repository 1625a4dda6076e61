/*
 * Flat serializable record of user profile values held in public fields; it does not extend
 * YdBaseEntity, so it carries no list-row state.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class UserEntity implements Serializable, Constant {
	private static final long serialVersionUID = 1L;

	public String city;
	public String tname;
	public String mobile;
	
	public String sfz;
	public String sb;
	public String zysf;
	/**
	 * ysr and userid default to 0, and every String field defaults to null.
	 */
	public int ysr;
	
	public String hyzk;
	public String xyqk;
	public String gzsj;
	public String fc;
	
	public String cc;
	public String gslx;
	public String gjj;
	public String whcd;
	
	public String srxs;
	public String xyk;

	public int userid;
	public String sign;
	
}
