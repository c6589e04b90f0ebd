/*
 * An empty entry type that declares no fields or behaviour.
 */
package com.baidu.travel.walkthrough.io.model;

public class CommonListModelWithSuggestion$CommonListEntryWithSuggestion
{
}
