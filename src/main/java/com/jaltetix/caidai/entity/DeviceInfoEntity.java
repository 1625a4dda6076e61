/*
 * Holds device and network identifier strings as public fields, each null until set.
 */
package com.jaltetix.caidai.entity;

public class DeviceInfoEntity extends YdBaseEntity{
	/**
	 * Serializable comes from YdBaseEntity, so this id still governs the serialized form.
	 */
	private static final long serialVersionUID = 1L;
	
	public String deviceid;
	public String subscriberid;
	public String androidid;
	public String serialno;
	public String ip;
	public String lanmac;
	public String buildid;
	public String ptid;
	
}
