/*
 * Serializable record of one item held in public text and integer fields, plus the row state
 * inherited from YdBaseEntity for list display.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class DaiEntity extends YdBaseEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;
	
	/**
	 * This id is separate from the inherited page id that setIdForPage sets.
	 */
	public int id;
	
	public String pname;
	public String intro;
	public String condition;
	public String money_width;
	public String rate_width;
	public String time_width;
	public String shortcase;
	public int succ_num;
	public String firstpage_icon;
	public String tag;
	public int weight;
	public int banner_clickable;
	public String url;
	public String explain;
	
}
