/*
 * Wraps one public list of entries; the field starts null and is never allocated here.
 */
package com.baidu.travel.walkthrough.io.model;

import java.util.List;

public class CommonListModelWithSuggestion
{
    public List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> Infolist;
}
