/*
 * Serializable record for one feed entry: title, link, description, category, date and author
 * text, plus an index. ItemStorage stores lists of it by Java serialization. Because no
 * serialVersionUID is declared, changing the fields can make files written earlier unreadable.
 */
package com.pelbelia.android.others;

import java.io.Serializable;

public final class NewsItem implements Serializable {
  private String title;
  private String link;
  private String description;
  private String category;
  private String pubDate;
  private String author;

  private int index;

  public final String getTitle() {
    return title;
  }

  public final String getLink() {
    return link;
  }

  public final String getDescription() {
    return description;
  }

  public final String getCategory() {
    return category;
  }

  public final String getPubDate() {
    return pubDate;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final String getAuthor() {
    return author;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setLink(String link) {
    this.link = link;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setCategory(String category) {
    this.category = category;
  }

  public final void setPubDate(String pubDate) {
    this.pubDate = pubDate;
  }

  public final void setAuthor(String author) {
    this.author = author;
  }

  @Override
  public final String toString() {
    return getShortTitle();
  }

  /**
   * Titles over 45 characters are cut to the first 45 plus "...", so a 60-character title shows as
   * 48 characters. A null title throws NullPointerException, and so does toString.
   */
  public final String getShortTitle() {
    return (title.length() > 45)
      ? title.substring(0, 45) + "..."
      : title;
  }
}
