package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * The one Gson that reads every server response and writes every request body.
 * <p>
 * Dates travel as ISO-8601 text ("2024-05-01T10:15:30.000Z", also without the milliseconds, with
 * an offset such as +02:00, or as a plain "2024-05-01") and are written in UTC with milliseconds.
 * A body read as a retrofit2.Response (the calls typed Call&lt;Response&lt;Void&gt;&gt;, whose
 * answer carries nothing the app reads) is skipped and stands for a success without a body.
 */
public final class GsonProvider {

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson;

    private GsonProvider() {
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new IsoDateAdapter().nullSafe())
                .registerTypeAdapterFactory(new BodilessResponseFactory())
                .create();
    }

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    private static final class IsoDateAdapter extends TypeAdapter<Date> {

        private static final String[] PATTERNS = {
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd",
        };

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String text = in.nextString();
            String normalized = normalizeZone(text.trim());
            for (String pattern : PATTERNS) {
                try {
                    SimpleDateFormat parser = format(pattern);
                    parser.setLenient(false);
                    return parser.parse(normalized);
                } catch (ParseException ignored) {
                    // try the next shape
                }
            }
            throw new JsonParseException("Unparseable date: \"" + text + "\" at " + in.getPath());
        }

        /**
         * "Z" becomes "+0000" and "+02:00" becomes "+0200", the zone form SimpleDateFormat's Z
         * reads; times without a zone are read as UTC.
         */
        private static String normalizeZone(String text) {
            if (text.endsWith("Z") || text.endsWith("z")) {
                return text.substring(0, text.length() - 1) + "+0000";
            }
            int length = text.length();
            if (length > 6 && text.charAt(length - 3) == ':'
                    && (text.charAt(length - 6) == '+' || text.charAt(length - 6) == '-')
                    && text.indexOf('T') > 0) {
                return text.substring(0, length - 3) + text.substring(length - 2);
            }
            return text;
        }

        private static SimpleDateFormat format(String pattern) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    }

    private static final class BodilessResponseFactory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != Response.class) {
                return null;
            }
            return (TypeAdapter<T>) new TypeAdapter<Response<?>>() {
                @Override
                public void write(JsonWriter out, Response<?> value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Response<?> read(JsonReader in) throws IOException {
                    in.skipValue();
                    return Response.success(null);
                }
            };
        }
    }
}
