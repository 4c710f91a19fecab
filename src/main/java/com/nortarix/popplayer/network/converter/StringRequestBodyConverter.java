package com.nortarix.popplayer.network.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.b0;
import okhttp3.g0;

import retrofit2.h;

public class StringRequestBodyConverter implements h<String, g0> {
    private static final b0 mediaType = b0.c("application/json; charset=UTF-8");
    private static final Charset charset = Charset.forName("UTF-8");

    StringRequestBodyConverter() {
    }

    @Override
    public g0 a(String value) throws IOException {
        okio.c buffer = new okio.c();
        // UTF-8 writer over an in-memory buffer; closing it flushes the encoded bytes before the
        // buffer is read.
        Writer writer = new OutputStreamWriter(buffer.R(), charset);

        writer.write(value);
        writer.close();

        // The string is sent as-is with a JSON media type; nothing is escaped or validated.
        return g0.c(mediaType, buffer.T());
    }
}
