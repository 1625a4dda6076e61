/*
 * Decides whether a value counts as empty, depending on its runtime type: null, a numeric zero, an
 * empty string, or an empty collection, map or array.
 */
package com.jaltetix.caidai.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class MyStrUtil {
	public static boolean isEmpty(Object obj) {
		if(obj == null) return true;
		if(obj instanceof Number) { // 判断Object是否为数字
			Number num = (Number) obj;
			// intValue truncates, so 0.5 or -0.9 also count as empty.
			return num.intValue() == 0;
		} else if(obj instanceof String) { // 判断Object是否为String
			String str = (String) obj;
			if(str == null || str.equals("")) return true;
		} else if(obj instanceof Collection) { // 判断是否为集合
			Collection<?> c = (Collection<?>) obj;
			return c.isEmpty();
		} else if(obj instanceof Map) { // 判断是否为MAP
			Map<?, ?> m = (Map<?, ?>) obj;
			return m.isEmpty();
		}else if(obj.getClass().isArray()){//判断数组
			int count = Array.getLength(obj);
			return count == 0;
		}
		// Any other object, and any non-empty string, is treated as not empty.
		return false;
	}
}
