package com.qualerel.android.library.sdk.webservice.json;

import com.a.a.k;

import java.io.Serializable;

public class JsonBean implements Serializable {
	
    /**
     * The string form is whatever k's a method returns for this object.
     */
    @Override
    public String toString() {
        return new k().a(this);
    }

}
