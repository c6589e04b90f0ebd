/*
 * A serializable picture holding only a url; album tests list these urls in order.
 */
package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;

public class Picture
  implements Serializable
{
  public String url;
}
