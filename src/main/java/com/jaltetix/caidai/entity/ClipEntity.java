/*
 * Serializable holder for one text value, plus the list-row display state inherited from
 * YdBaseEntity.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class ClipEntity extends YdBaseEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;
	
	public String txt;
	
}
