/*
 * Reads a file, XORs every byte with the low eight bits of key.hashCode() and decodes the result
 * as UTF-8. Any failure is logged and yields null.
 */
package app.media;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class StringDecoder {

	//相同的密钥，使用解码和解码会得到原来的数据
	public static String decryptToString(FileHandle fh, String key) {
		try {
			byte[] bytes = fh.readBytes();
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] =(byte) (bytes[i] ^key.hashCode());
			}
			return new String(bytes,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.log("StringEncoder", "decodeToString()- error,file="+fh, e);
		}
		return null;
	}
}
