// Stand-in for the JSON library's Gson (shortened name), handing on to Gson.
package com.google.b;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    /** fromJson. */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** toJson. */
    public String a(Object value) {
        return gson.toJson(value);
    }
}
