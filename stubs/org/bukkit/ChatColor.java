// Stand-in for the server API: the legacy colour codes, '§' and one character.
package org.bukkit;

public final class ChatColor {
  private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] text = textToTranslate.toCharArray();
    for (int i = 0; i < text.length - 1; i++) {
      if (text[i] == altColorChar && CODES.indexOf(text[i + 1]) > -1) {
        text[i] = '\u00a7';
        text[i + 1] = Character.toLowerCase(text[i + 1]);
      }
    }
    return new String(text);
  }

  public static String stripColor(String input) {
    return input == null ? null : input.replaceAll("(?i)\u00a7[0-9A-FK-ORX]", "");
  }
}
