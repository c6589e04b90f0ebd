package com.baidu.travel.walkthrough.receiver;

/**
 * A parsed push message: a is ext.type, b the alert text, c the URL.
 */
public class c
{
    public String a;
    public String b;
    public String c;
}
