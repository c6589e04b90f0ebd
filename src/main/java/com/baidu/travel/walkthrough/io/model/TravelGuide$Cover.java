/*
 * Holds one cover picture's URL, title and description in final fields set by the constructor;
 * toString joins them with commas.
 */
package com.baidu.travel.walkthrough.io.model;

public class TravelGuide$Cover
{
    public final String picDes;
    public final String picTitle;
    public final String picUrl;

    public TravelGuide$Cover(String picUrl, String picTitle, String picDes)
    {
        this.picUrl = picUrl;
        this.picTitle = picTitle;
        this.picDes = picDes;
    }

    @Override
    public String toString()
    {
        return this.picUrl + "," + this.picTitle + "," + this.picDes;
    }
}
