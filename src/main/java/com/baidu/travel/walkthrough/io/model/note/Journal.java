/*
 * An empty serializable type that carries no state of its own.
 */
package com.baidu.travel.walkthrough.io.model.note;

import java.io.Serializable;

public class Journal
  implements Serializable
{
}
