// Stand-in helper: the content server stand-in's JSON, read and written with Gson.
// Objects read as maps in file order, arrays as lists, numbers as Long or Double.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    /** Writes v; a string starting with one of the stand-in's own folders gets base in front. */
    static String write(Object v, String base) {
        return GSON.toJson(withBase(v, base));
    }

    private static Object withBase(Object v, String base) {
        if (v instanceof Map) {
            Map<Object, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(e.getKey(), withBase(e.getValue(), base));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(withBase(o, base));
            return l;
        }
        if (v instanceof String && ((String) v).matches("(img|media|pages)/.*")) return base + v;
        return v;
    }
}
