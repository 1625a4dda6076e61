/*
 * Result that carries a list of VersionEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.VersionEntity;

import java.util.List;

public class VersionResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	public List<VersionEntity> records;
}
