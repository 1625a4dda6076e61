/*
 * Groups a list of DaiEntity items under one category string, with the list-row state inherited
 * from YdBaseEntity.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;
import java.util.List;

public class DaiCateEntity extends YdBaseEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;
	
	public String category;
	
	/**
	 * This stays null until it is assigned, so callers must check it before iterating.
	 */
	public List<DaiEntity> products;
	
}
