package com.dalvitor.app.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Scanner;

/**
 * Reads JSON text bundled with the app.
 */
public class JsonGetUtil {

    private static final JsonGetUtil INSTANCE = new JsonGetUtil();

    public static JsonGetUtil get() {
        return INSTANCE;
    }

    /** The text of the asset fileName, read as UTF-8; empty when it can't be read. */
    public static String getJson(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            Log.e("JsonGetUtil", e.toString());
            return "";
        }
    }
}
