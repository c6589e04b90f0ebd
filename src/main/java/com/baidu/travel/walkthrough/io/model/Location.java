/*
 * An immutable latitude and longitude pair whose text form joins the two numbers with a comma, so
 * (30.25, 120.16) prints 30.25,120.16.
 */
package com.baidu.travel.walkthrough.io.model;

public class Location
{
    public final double latitude;
    public final double longitude;

    public Location(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString()
    {
        return this.latitude + "," + this.longitude;
    }
}
