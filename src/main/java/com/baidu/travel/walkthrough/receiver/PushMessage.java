/*
 * A plain holder whose three public strings stay null until set.
 */
package com.baidu.travel.walkthrough.receiver;

/**
 * A parsed push message: ext.type, the alert text and ext.url.
 */
public class PushMessage
{
    public String type;
    public String content;
    public String url;
}
