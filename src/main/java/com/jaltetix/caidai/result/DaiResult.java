/*
 * Result that carries a list of DaiEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.DaiEntity;

import java.util.List;

public class DaiResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	public List<DaiEntity> records;

}
