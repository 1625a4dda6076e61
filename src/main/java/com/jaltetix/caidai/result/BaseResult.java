/*
 * Common base for list results, holding a page size that starts at 0 and a message.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.YdBaseEntity;

public class BaseResult extends YdBaseEntity {
	private static final long serialVersionUID = 1L;
	public int PageSize = 0;
	public String message;
}
