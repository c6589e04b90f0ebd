/*
 * An immutable named entry whose text form is only its name, so lists of entries print as names.
 */
package com.baidu.travel.walkthrough.io.model;

public class TravelGuide$TravelEntry
{
    public final String Name;

    public TravelGuide$TravelEntry(String name)
    {
        this.Name = name;
    }

    @Override
    public String toString()
    {
        return this.Name;
    }
}
