/*
 * Serializable holder for a single tname string, plus the inherited list-row display state.
 */
package com.jaltetix.caidai.entity;

import com.jaltetix.caidai.comm.Constant;

import java.io.Serializable;

public class NewdaiEntity extends YdBaseEntity implements Serializable, Constant{
	private static final long serialVersionUID = 1L;

	public String tname;
	
}
