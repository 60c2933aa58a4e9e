// Stand-in for the webhook library: the embed colours that the plugin names.
package ru.sal4i.sdiscordwebhook;

public enum EmbedColor {
  RED(0xFF0000);

  private final int rgb;

  EmbedColor(int rgb) {
    this.rgb = rgb;
  }

  public int getRGB() {
    return rgb;
  }
}
