/*
 * Turns a String into a request body with a JSON content type, encoding its characters as UTF-8.
 */
package com.nortarix.popplayer.network.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {
    private static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    private static final Charset charset = Charset.forName("UTF-8");

    StringRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(String value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);

        writer.write(value);
        // close() flushes the writer's encoded bytes into the buffer; without it readByteString
        // could miss the tail of the string, for example both bytes of a trailing 'é'.
        writer.close();

        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
