// Stand-in for the webhook library: one embed of a webhook's message.
package ru.sal4i.sdiscordwebhook;

import ru.sal4i.sdiscordwebhook.embed.Footer;
import ru.sal4i.sdiscordwebhook.embed.Image;

public class EmbedObject {
  private final String title;
  private final String description;
  private final String url;
  private final int color;
  private final Footer footer;
  private final Image thumbnail;
  private final Image image;

  public EmbedObject(String title, String description, String url, EmbedColor color, Footer footer, Image thumbnail, Image image) {
    this.title = title;
    this.description = description;
    this.url = url;
    this.color = color.getRGB();
    this.footer = footer;
    this.thumbnail = thumbnail;
    this.image = image;
  }
}
