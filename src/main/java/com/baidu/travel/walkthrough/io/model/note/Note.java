/*
 * A travel note that extends Journal with route, destination, album, post and catalogue data, and
 * builds a display route from the departure and destinations. getRoute works the route out lazily
 * and caches it in the public route field, so a route that is already set always wins.
 */
package com.baidu.travel.walkthrough.io.model.note;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Note extends Journal {
    public static final String TIME_UNIT_DAY = "d";
    public static final String TIME_UNIT_MONTH = "m";
    public static final String TIME_UNIT_WEEK = "w";
    private static final long serialVersionUID = 1294748480796538511L;
    public List<Album> albums = new ArrayList<>();
    public int commonPostCount;
    public String content;
    public String departure;
    public String[] destinations;
    public String[] features;
    public boolean isGood;
    public boolean isPraised;
    public boolean isSetGuide;
    public String nid;
    public String picUrl;
    public List<NotesPost> posts = new ArrayList<>();
    public String postTitle;
    public String route;
    public int startMonth;
    public long startTime;
    public int time;
    public String timeUnitType;
    public List<Note$Catalogue> titleLists = new ArrayList<>();
    public String userLocation;

    /**
     * Puts the separator before every part, then removes its first match. For example, {"A","B"}
     * with "-" becomes "-A-B" and then "A-B". The separator is treated as a regular expression by
     * replaceFirst. Null or empty input gives "".
     */
    static String join(String[] parts, String separator)
    {
        if ((parts == null) || (parts.length < 1))
            return "";
        StringBuilder builder = new StringBuilder();
        for (String part : parts)
            builder.append(separator).append(part);
        // drop the leading separator
        return builder.toString().replaceFirst(separator, "");
    }

    public String getDestinationString()
    {
        return join(this.destinations, "-");
    }

    /**
     * Once route is non-null, later changes to the departure or destinations are not reflected.
     */
    public String getRoute()
    {
        if (this.route != null)
            return this.route;
        String destinationString = getDestinationString();
        // With no destinations or no departure, the route is just the departure. If that departure
        // is null, route stays null and is worked out again on the next call. Otherwise departure
        // "X" with destinations {"A","B"} gives "X-A-B".
        if (TextUtils.isEmpty(destinationString) || (this.departure == null))
        {
            this.route = this.departure;
            return this.route;
        }
        this.route = (this.departure + "-" + destinationString);
        return this.route;
    }
}
