/*
 * Result that carries a list of NewdaiEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.NewdaiEntity;

import java.util.List;

public class NewdaiResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	public List<NewdaiEntity> records;
}
