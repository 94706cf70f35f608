/*
 * Appends the Arrays.toString form of bytes, such as [1, 2], and then str to builder; a null array
 * appends "null".
 */
package chip.devicecontroller;

import java.util.Arrays;

public final class ByteArrayAppender {
  public static void appendByteArray(byte[] bytes, StringBuilder builder, String str) {
    builder.append(Arrays.toString(bytes));
    builder.append(str);
  }
}
