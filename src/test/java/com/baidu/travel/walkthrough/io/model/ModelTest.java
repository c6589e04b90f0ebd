/*
 * Robolectric tests that fix the exact behaviour of the model classes. They cover place counts
 * loaded from the app's assets, a travel guide's name lookup and text form, how a note builds its
 * route, and how an album turns pictures into URLs and prints itself. Each test builds its objects
 * directly and compares exact strings, so any change in a format, a separator or an ordering
 * breaks them.
 */
package com.baidu.travel.walkthrough.io.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.travel.walkthrough.io.model.note.Album;
import com.baidu.travel.walkthrough.io.model.note.Note;
import com.baidu.travel.walkthrough.io.model.note.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest
{
    @Test
    public void nearbyPlacesComeFromTheAppsAssets()
    {
        // The test name ties these counts to the app's bundled assets; changing that data means
        // changing these numbers.
        NearbyPlaceSet set = NearbyPlaceSet.getPlaceSet(RuntimeEnvironment.getApplication());
        assertEquals(4, set.getScenePlaces().size());
        assertEquals(2, set.getHotelPlaces().size());
        assertEquals(3, set.getRestaurantPlaces().size());
        assertEquals(1, set.getShoppingPlaces().size());
    }

    @Test
    public void travelGuideFindsEntriesByNameAndPrintsItself()
    {
        TravelGuide guide = new TravelGuide("Guide", "About", "00002", new Location(30.25, 120.16));
        TravelGuide$TravelEntry lake = new TravelGuide$TravelEntry("Lake");
        guide.Infolist.add(new TravelGuide$TravelEntry("Hill"));
        guide.Infolist.add(lake);
        guide.Infolist.add(new TravelGuide$TravelEntry("Lake"));
        guide.PicInfo.add(new TravelGuide$Cover("http://p/1.jpg", "Cover", "Lake view"));
        // Two entries are named Lake; assertSame shows the lookup returns the first match in list
        // order, not an equal one.
        assertSame(lake, guide.getEntryByName("Lake"));
        assertNull(guide.getEntryByName("Sea"));
        // The expected text is the constructor arguments in order, the location as 30.25,120.16,
        // then the cover's three parts in brackets and the entries by name; Hill, Lake, Lake shows
        // that duplicates are kept.
        assertEquals("Guide,About,00002,30.25,120.16,[http://p/1.jpg,Cover,Lake view],[Hill, Lake, Lake]", guide.toString());
    }

    @Test
    public void noteRouteJoinsDepartureAndDestinationsOnce()
    {
        Note note = new Note();
        note.departure = "Shanghai";
        note.destinations = new String[] {"Hangzhou", "Suzhou"};
        assertEquals("Hangzhou-Suzhou", note.getDestinationString());
        assertEquals("Shanghai-Hangzhou-Suzhou", note.getRoute());
        // The route still reads Shanghai-Hangzhou-Suzhou after destinations are cleared, so
        // getRoute keeps the string it first built.
        note.destinations = null;
        assertEquals("Shanghai-Hangzhou-Suzhou", note.getRoute());

        Note alone = new Note();
        alone.departure = "Beijing";
        // With no destinations, the destination string is empty, not null, and the route is the
        // departure alone.
        assertEquals("", alone.getDestinationString());
        assertEquals("Beijing", alone.getRoute());

        Note noDeparture = new Note();
        noDeparture.destinations = new String[] {"Hangzhou"};
        // A null route is not kept: once departure is set, the next call builds Ningbo-Hangzhou.
        assertNull(noDeparture.getRoute());
        noDeparture.departure = "Ningbo";
        assertEquals("Ningbo-Hangzhou", noDeparture.getRoute());
    }

    @Test
    public void albumListsPictureUrlsInOrder()
    {
        Album album = new Album();
        // A new album has no pictures, and toUrlArray then gives null rather than an empty array.
        assertNull(album.toUrlArray());
        Picture first = new Picture();
        first.url = "http://p/a.jpg";
        Picture second = new Picture();
        second.url = "http://p/b.jpg";
        album.pictures = new Picture[] {first, second};
        album.id = "7";
        album.count = 2;
        assertArrayEquals(new String[] {"http://p/a.jpg", "http://p/b.jpg"}, album.toUrlArray());
        // index is never set in this test yet prints as -1.
        assertEquals("Album [id=7, count=2, index=-1]", album.toString());
    }
}
