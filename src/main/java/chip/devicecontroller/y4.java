/*
 * Appends num then str to sb and returns all its text: "ab", 5, "x" gives "ab5x".
 */
package chip.devicecontroller;

public final class y4 {
  public static String a(StringBuilder sb, Integer num, String str) {
    sb.append(num);
    sb.append(str);
    return sb.toString();
  }
}
