/*
 * Loads four lists of place entries (scenic spots, hotels, restaurants, shopping) from JSON files
 * bundled in the app's assets, and exposes each list through its own getter. The fields are
 * private and are set only by the static getPlaceSet factory. Each call to the factory reads all
 * four files again and returns a new set.
 */
package com.baidu.travel.walkthrough.io.model;

import android.content.Context;

import com.baidu.travel.walkthrough.io.JsonAssetReader;

import java.util.List;

public class NearbyPlaceSet {
    private List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> mHotelPlaces;
    private List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> mRestaurantPlaces;
    private List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> mScenePlaces;
    private List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> mShoppingPlaces;

    /**
     * Reads the scene, hotel, restaurant and shopping assets in that order, parsing each one as a
     * CommonListModelWithSuggestion and keeping its Infolist. The lists are stored by reference
     * and returned as is, so every caller of a getter shares and can change the same list.
     */
    public static NearbyPlaceSet getPlaceSet(Context context)
    {
        NearbyPlaceSet placeSet = new NearbyPlaceSet();
        CommonListModelWithSuggestion sceneModel = JsonAssetReader.read("00001ScenePotJson.txt", context.getAssets(), CommonListModelWithSuggestion.class);
        CommonListModelWithSuggestion hotelModel = JsonAssetReader.read("00001HotelJson.txt", context.getAssets(), CommonListModelWithSuggestion.class);
        CommonListModelWithSuggestion restaurantModel = JsonAssetReader.read("00001RestaurantJson.txt", context.getAssets(), CommonListModelWithSuggestion.class);
        CommonListModelWithSuggestion shoppingModel = JsonAssetReader.read("00001ShoppingJson.txt", context.getAssets(), CommonListModelWithSuggestion.class);
        // Each model is dereferenced with no null check, so every read must return a model. Its
        // Infolist may still be null, and it is then stored and returned as null.
        placeSet.mScenePlaces = sceneModel.Infolist;
        placeSet.mRestaurantPlaces = restaurantModel.Infolist;
        placeSet.mHotelPlaces = hotelModel.Infolist;
        placeSet.mShoppingPlaces = shoppingModel.Infolist;
        return placeSet;
    }

    public List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> getHotelPlaces() {
        return this.mHotelPlaces;
    }

    public List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> getRestaurantPlaces()
    {
        return this.mRestaurantPlaces;
    }

    public List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> getScenePlaces()
    {
        return this.mScenePlaces;
    }

    public List<CommonListModelWithSuggestion$CommonListEntryWithSuggestion> getShoppingPlaces()
    {
        return this.mShoppingPlaces;
    }
}
