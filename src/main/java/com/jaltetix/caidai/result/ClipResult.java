/*
 * Result that carries a list of ClipEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.ClipEntity;

import java.util.List;

public class ClipResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	public List<ClipEntity> records;
}
