/*
 * Result that carries ConfigEntity records and a shenhe_key string, along with the page size and
 * message from BaseResult.
 */
package com.jaltetix.caidai.result;

import com.jaltetix.caidai.entity.ConfigEntity;

import java.util.List;

public class ConfigResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<ConfigEntity> records;
    public String shenhe_key;
}
