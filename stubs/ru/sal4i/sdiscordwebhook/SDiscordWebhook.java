// Stand-in for the webhook library: posts a Discord webhook's JSON to its url.
package ru.sal4i.sdiscordwebhook;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SDiscordWebhook {
  private final transient String url;
  private String username;
  @SerializedName("avatar_url")
  private String avatarUrl;
  private final List<EmbedObject> embeds = new ArrayList<>();

  public SDiscordWebhook(String url) {
    this.url = url;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void addEmbed(EmbedObject embed) {
    embeds.add(embed);
  }

  public void execute() throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setRequestMethod("POST");
    connection.setRequestProperty("Content-Type", "application/json");
    connection.setDoOutput(true);
    try (OutputStream body = connection.getOutputStream()) {
      body.write(new Gson().toJson(this).getBytes(StandardCharsets.UTF_8));
    }
    int status = connection.getResponseCode();
    connection.disconnect();
    if (status / 100 != 2) {
      throw new IOException("webhook answered " + status);
    }
  }
}
