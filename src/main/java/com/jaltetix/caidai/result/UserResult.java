/*
 * Result that carries a list of UserEntity records along with the page size and message from
 * BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.UserEntity;

import java.util.List;

public class UserResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	public List<UserEntity> records;
}
