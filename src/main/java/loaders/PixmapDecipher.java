/*
 * Deciphers image bytes by XORing the first 24 with the key's hash code, then decodes the whole
 * buffer into a Pixmap; any failure is logged and yields null.
 */
package loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * 解密{@link Pixmap}
 */
public final class PixmapDecipher {

    public static Pixmap decipherPixmap2(FileHandle fh, String key){
        try{
            byte[] buffer=fh.readBytes();
            //只有前24个字节用key的hashCode做了异或
            int count=0;
            for(int i=0;i<buffer.length;i++){
                if(++count<=24){
                    // The compound XOR narrows to a byte, so only the low 8 bits of the hash
                    // count; a hash of 0x1A2B flips each of these bytes with 0x2B. A file shorter
                    // than 24 bytes is XORed in full.
                    buffer[i]^=key.hashCode();
                }else{
                    buffer[i]=buffer[i];
                }
            }
            // Pixmap decodes the buffer as an encoded image file, such as PNG, not as raw pixels.
            Pixmap pixmap=new Pixmap(buffer,0,buffer.length);
            return pixmap;
        }catch(Exception e){
            e.printStackTrace();
            Gdx.app.log("FileDecipher", "decipherPixmap()- error,handle="+fh,e);
            // Any exception, from reading or from decoding, is logged and turned into a null
            // return.
            return null;
        }
    }

}
