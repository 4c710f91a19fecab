package com.nortarix.popplayer.network.converter;

import java.io.IOException;

import okhttp3.i0;

import retrofit2.h;

public class StringResponseBodyConverter implements h<i0, String> {
    @Override
    public String a(i0 value) throws IOException {
        try {
            // The body is closed in finally, even when reading it fails.
            return value.o();
        } finally {
            value.close();
        }
    }
}
