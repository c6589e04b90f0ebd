/*
 * A serializable picture album with an id, a count, a position index that starts at -1, a loaded
 * flag and its pictures.
 */
package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;

public class Album
  implements Serializable
{
  private static final long serialVersionUID = 2216407411352497848L;
  public int count;
  public String id;
  public int index = -1;
  public boolean loaded;
  public Picture[] pictures;

  @Override
  public String toString()
  {
    return "Album [id=" + this.id + ", count=" + this.count + ", index=" + this.index + "]";
  }

  /**
   * Keeps the pictures' order, so urls[i] comes from pictures[i]. It returns null, not an empty
   * array, when pictures is null.
   */
  public String[] toUrlArray()
  {
    if (this.pictures != null)
    {
      String[] urls = new String[this.pictures.length];
      int i = 0;
      for (Picture picture : this.pictures)
        urls[i++] = picture.url;
      return urls;
    }
    return null;
  }
}
