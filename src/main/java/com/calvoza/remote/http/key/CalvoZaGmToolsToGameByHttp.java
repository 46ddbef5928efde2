/*
 * Builds a 16-character signature for a map of request parameters. Keys are sorted ascending, each
 * pair is written as key=value, and the pairs are concatenated; one of two fixed suffixes is
 * appended, the result is MD5-hashed, and 16 hex characters from the middle are kept. The two
 * public methods differ only in which suffix they append. Both suffixes are built once, when the
 * nested helper class loads.
 */
package com.calvoza.remote.http.key;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Http请求获得key
 */
public class CalvoZaGmToolsToGameByHttp {
	
	/**
	 * 获得MD5Code
	 * @param map<key,value>
	 * @return 密钥key
	 */
    public static String getMD5ToGameByHttp(Map<String, Object> map){
    	// 根据Map的key从小到大排序
        Map<String,Object> sortMap = CalvoZaKey.mapSortByKey(map);
        // Pairs are joined with no delimiter between them, so {b=2, a=1} becomes "a=1b=2" before
        // the suffix; a null value is appended as the text "null".
        StringBuffer result = new StringBuffer();
        
        //根据一定的组装算法将Map（已排序）中的key和values进行组装
        for (Map.Entry<String, Object> pair : sortMap.entrySet()) 
           {    	
            result.append(pair.getKey()).append(CalvoZaKey.pairSeparator).append(pair.getValue());
        }
        // The suffix goes after all pairs, and the other side must build the identical string for
        // the signatures to match.
        result.append(CalvoZaKey.md5Key);
        //进行MD5加密
        return CalvoZaKey.md5To16(result.toString());
    }
    
    /**
     * 获得加入保密串后的MD5Code
     * @param map<key,value>
     * @return 密钥key
     */
    public static String getSecretMD5ToGameByHttp(Map<String, Object> map){
        // 根据Map的key从小到大排序
        Map<String,Object> sortMap = CalvoZaKey.mapSortByKey(map);
        StringBuffer result = new StringBuffer();
        
        //根据一定的组装算法将Map（已排序）中的key和values进行组装
        for (Map.Entry<String, Object> pair : sortMap.entrySet()) 
           {    	
            result.append(pair.getKey()).append(CalvoZaKey.pairSeparator).append(pair.getValue());
        }
        // This is the only line that differs from getMD5ToGameByHttp, so the same map gives a
        // different signature here.
        result.append(CalvoZaKey.secretMd5Key);
        //进行MD5加密
        return CalvoZaKey.md5To16(result.toString());
    }
    
	/**
	 * 密钥key方法
	 */
	private static class CalvoZaKey {

		private static String joinSeparator = "_";

		public static String pairSeparator = "=";

		private static String httpScheme = "http";

		private static String vendorPrefix = "examplecorp";
		private static String gmtoolsPrefix = "gmtools";

		private static String keyWord = "key";

		private static String digestAlgorithm = "MD5";

		private static String zeroDigit = "0";
		
		private static int substringStart = 8;
		
		private static int substringEnd = 24;

		private static String saltWord = "CHANGE_ME_SALT";

		private static String md5Key;
		
		private static String secretMd5Key;

		static 
		{
			// 组装密钥
			StringBuffer md5KeyBuffer = new StringBuffer();
			// The four parts are joined with "_" between them; the static fields above are
			// initialised before this block because they appear earlier in the class.
			md5KeyBuffer.append(vendorPrefix).append(joinSeparator).
			      append(httpScheme).append(joinSeparator).
			      append(saltWord).append(joinSeparator).
			      append(keyWord);
			md5Key = md5KeyBuffer.toString();			
			
			StringBuffer secretMd5KeyBuffer = new StringBuffer();
			// Unlike md5Key, these parts are concatenated without any separator.
			secretMd5KeyBuffer.append(gmtoolsPrefix).append(httpScheme).
			       append(vendorPrefix).append(httpScheme).
			       append(keyWord);
			secretMd5Key = secretMd5KeyBuffer.toString();
		}

		/**
		 * MD5加密，取32位十六进制结果的中间16位
		 */
		public static String md5To16(String plainText) {

			StringBuffer buf = new StringBuffer("");
			try {
				MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
				// getBytes() uses the platform default charset, so non-ASCII values can hash
				// differently on differently configured JVMs.
				md.update(plainText.getBytes());
				byte b[] = md.digest();
				int i;
				// Each signed byte is turned into 0..255 and padded to two hex digits, for example
				// -1 becomes 255 and then "ff", and 10 becomes "0a", giving 32 characters in all.
				for (int offset = 0; offset < b.length; offset++) {
					i = b[offset];
					if (i < 0)
						i += 256;
					if (i < 16)
						buf.append(zeroDigit);
					buf.append(Integer.toHexString(i));
				}
				// substring(8, 24) keeps characters 8 through 23, which is 16 characters.
				return buf.toString().substring(substringStart, substringEnd);

			} catch (NoSuchAlgorithmException e) {
				// Callers return this null unchanged.
				return null;
			}
		}

		/**
		 * 对map的key值进行重新排序
		 */
		public static SortedMap<String,Object> mapSortByKey(Map<String,Object> unsortMap) {
			TreeMap<String, Object> sortedMap = new TreeMap<String,Object>();
			// Returning early keeps firstKey() below from throwing on an empty map.
			if (unsortMap == null || unsortMap.size() == 0) {
				return sortedMap;
			}
			Object[] keys = unsortMap.keySet().toArray();
            Arrays.sort(keys);
            for (int i=0; i < keys.length; i++) {
            	sortedMap.put(keys[i].toString(), unsortMap.get(keys[i]));
			}

			// A tailMap starting at the first key covers every entry, so this returns a view of
			// the whole sorted map.
			return sortedMap.tailMap(sortedMap.firstKey());
		}
	}
}
