/*
 * Serializable pair of public strings, ckey and cvalue, without YdBaseEntity's list-row display
 * state.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class ConfigEntity implements Serializable, Constant {

	
	private static final long serialVersionUID = 1L;

	public String ckey;
	public String cvalue;
	
}
