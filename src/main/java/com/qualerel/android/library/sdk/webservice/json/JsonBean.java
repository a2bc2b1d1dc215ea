package com.qualerel.android.library.sdk.webservice.json;

import com.google.gson.Gson;

import java.io.Serializable;

public class JsonBean implements Serializable {
	
    /**
     * The string form is this object's Gson JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
