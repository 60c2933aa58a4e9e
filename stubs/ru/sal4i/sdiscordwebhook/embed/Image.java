// Stand-in for the webhook library: an embed's image or thumbnail.
package ru.sal4i.sdiscordwebhook.embed;

public class Image {
  private final String url;

  public Image(String url) {
    this.url = url;
  }
}
