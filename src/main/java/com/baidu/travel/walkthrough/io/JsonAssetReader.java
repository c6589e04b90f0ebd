/*
 * Opens a bundled asset as UTF-8 text and maps its JSON onto the requested class with a new Gson
 * instance.
 */
package com.baidu.travel.walkthrough.io;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class JsonAssetReader
{
    /**
     * Reads the named asset as UTF-8 JSON onto the given class.
     */
    public static <T> T read(String assetName, AssetManager assets, Class<T> type)
    {
        try (Reader reader = new InputStreamReader(assets.open(assetName), StandardCharsets.UTF_8))
        {
            return new Gson().fromJson(reader, type);
        }
        catch (IOException e)
        {
            // Only I/O failures are wrapped here; Gson's own parse exceptions are unchecked and
            // pass through unchanged.
            throw new IllegalStateException("cannot read asset " + assetName, e);
        }
    }
}
