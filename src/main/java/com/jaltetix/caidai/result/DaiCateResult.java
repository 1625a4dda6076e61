/*
 * Result that carries a list of DaiCateEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.DaiCateEntity;

import java.util.List;

public class DaiCateResult  extends  BaseResult {
	private static final long serialVersionUID = 1L;
	public List<DaiCateEntity> records;
}
