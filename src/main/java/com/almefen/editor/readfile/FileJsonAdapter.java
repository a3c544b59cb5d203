/*
 * A Gson type adapter that writes a File as its path string and reads one back, keeping a JSON
 * null as null.
 */
package com.almefen.editor.readfile;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;

/**
 * Gson cannot reflect java.io.File on Java 17, so a File goes to and from JSON as its path.
 */
public class FileJsonAdapter extends TypeAdapter<File> {
    @Override
    public void write(JsonWriter out, File file) throws IOException {
        if (file == null) {
            out.nullValue();
        } else {
            out.value(file.getPath());
        }
    }

    @Override
    public File read(JsonReader in) throws IOException {
        // Peeking first is needed because nextString throws on a null token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // getPath keeps relative paths relative, so a path round-trips unchanged.
        return new File(in.nextString());
    }
}
