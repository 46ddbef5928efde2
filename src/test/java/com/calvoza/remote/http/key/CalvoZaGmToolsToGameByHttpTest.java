/*
 * Pins both signing helpers to fixed hex strings for one three-entry map, and expects the same key
 * from a HashMap or a LinkedHashMap, and from an empty map or null.
 */
package com.calvoza.remote.http.key;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Http请求获得key的测试，期望值由md5sum在代码之外算出
 */
public class CalvoZaGmToolsToGameByHttpTest {

	private static final String KEY = "89231d4f1df2274d";

	/**
	 * 按key从大到小的顺序放入参数
	 */
	private static Map<String, Object> params(Map<String, Object> map) {
		map.put("time", "1700000000");
		// serverId holds an Integer rather than a String, so non-String values also reach the
		// helpers.
		map.put("serverId", 3);
		map.put("cmd", "kick");
		return map;
	}

	@Test
	public void md5KeySignsSortedPairs() {
		assertEquals(KEY, CalvoZaGmToolsToGameByHttp.getMD5ToGameByHttp(params(new HashMap<String, Object>())));
	}

	@Test
	public void secretKeySignsSortedPairs() {
		assertEquals("98ae6bb2c0269e25", CalvoZaGmToolsToGameByHttp.getSecretMD5ToGameByHttp(params(new HashMap<String, Object>())));
	}

	/**
	 * 插入顺序不同，排序后密钥key相同
	 */
	@Test
	public void insertionOrderDoesNotMatter() {
		// LinkedHashMap iterates in insertion order, so here the helper sees the keys as time,
		// serverId, cmd.
		assertEquals(KEY, CalvoZaGmToolsToGameByHttp.getMD5ToGameByHttp(params(new LinkedHashMap<String, Object>())));
	}

	/**
	 * 空Map和null只对key串加密
	 */
	@Test
	public void emptyAndNullMapSignKeyAlone() {
		assertEquals("affa48ae5628d6a3", CalvoZaGmToolsToGameByHttp.getMD5ToGameByHttp(new HashMap<String, Object>()));
		assertEquals("affa48ae5628d6a3", CalvoZaGmToolsToGameByHttp.getMD5ToGameByHttp(null));
	}
}
