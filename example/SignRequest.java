/*
 * Parses name=value arguments into a map and prints both signing strings that the helper derives
 * from it.
 */
import java.util.HashMap;
import java.util.Map;

import com.calvoza.remote.http.key.CalvoZaGmToolsToGameByHttp;

/**
 * 示例：将参数 name=value 组装成Map，输出密钥key和保密串密钥key
 */
public class SignRequest {

	public static void main(String[] args) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String arg : args) {
			// Splits at the first '=', so a=b=c maps a to b=c; an argument without '=' throws.
			int index = arg.indexOf('=');
			map.put(arg.substring(0, index), arg.substring(index + 1));
		}
		System.out.println("key=" + CalvoZaGmToolsToGameByHttp.getMD5ToGameByHttp(map));
		System.out.println("secretKey=" + CalvoZaGmToolsToGameByHttp.getSecretMD5ToGameByHttp(map));
	}
}
