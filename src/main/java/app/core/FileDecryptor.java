/*
 * Reads a file, XORs each byte with the low byte of the password's hashCode, and returns the
 * result as UTF-8 text, or null after logging on any failure.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class FileDecryptor {
   public static String decryptToString(FileHandle fileHandle, String password) {
      String result;
      try {
         byte[] bytes = fileHandle.readBytes();

         for (int i = 0; i < bytes.length; ++i) {
            // Applying the same XOR twice restores the input, so one password both encodes and
            // decodes.
            bytes[i] = (byte)(bytes[i] ^ password.hashCode());
         }
         result = new String(bytes, "utf-8");
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         Gdx.app.log("StringEncoder", "decodeToString()- error,file=" + fileHandle, e);
         return null;
      }

   }
}
