/*
 * Holds a guide's name, description, city id and location, with lists of cover pictures and travel
 * entries. Both lists start empty and stay the same ArrayList objects, so callers fill them by
 * adding to them.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelGuide {
    public final String AppDes;
    public final String AppName;
    public final String CityID;
    public final Location Location;
    public final List<TravelGuide$Cover> PicInfo;
    public final List<TravelGuide$TravelEntry> Infolist;

    /**
     * The no-argument form fixes the city id to "00001" and the location to (0, 0), and leaves the
     * name and description null.
     */
    public TravelGuide()
    {
        this(null, null, "00001", new Location(0.0D, 0.0D));
    }

    public TravelGuide(String appName, String appDes, String cityId, Location location)
    {
        this.AppName = appName;
        this.AppDes = appDes;
        this.CityID = cityId;
        this.Location = location;
        this.PicInfo = new ArrayList<>();
        this.Infolist = new ArrayList<>();
    }

    /**
     * Searches in list order and returns the first entry whose Name equals the argument, or null
     * if none matches. Every entry's Name must be non-null, or this throws.
     */
    public TravelGuide$TravelEntry getEntryByName(String name)
    {
        for (TravelGuide$TravelEntry entry : this.Infolist)
        {
            if (entry.Name.equals(name))
                return entry;
        }
        return null;
    }

    @Override
    public String toString()
    {
        return this.AppName + "," + this.AppDes + "," + this.CityID + "," + this.Location + "," + Arrays.toString(this.PicInfo.toArray(new TravelGuide$Cover[0])) + "," + Arrays.toString(this.Infolist.toArray(new TravelGuide$TravelEntry[0]));
    }
}
