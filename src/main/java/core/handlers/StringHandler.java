package core.handlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StringHandler {

    /**
     * "getUserById" gives "get_user_by_id" and "UsersApiTest" gives "users_api_test".
     */
    public static String convertUpperCaseToUnderScore(String text) {
        return text.replaceAll("(?<=.)(?=\\p{Upper})", "_").toLowerCase();
    }

    /**
     * Parses "{key:value,key:{a:1,b:2}}" into a map: one pair of enclosing braces is dropped,
     * pairs are split on commas outside {} and [], and each pair at its first separator.
     */
    public static HashMap<String, String> getHashMapFromString(String separator, String text) {
        HashMap<String, String> map = new HashMap<>();
        text = text.trim();
        if (text.startsWith("{") && text.endsWith("}"))
            text = text.substring(1, text.length() - 1);
        for (String pair : splitOutsideBrackets(text)) {
            if (pair.isBlank())
                continue;
            int index = pair.indexOf(separator);
            if (index < 0)
                map.put(pair.trim(), "");
            else
                map.put(pair.substring(0, index).trim(), pair.substring(index + separator.length()).trim());
        }
        return map;
    }

    /**
     * Splits on commas outside {} and [], keeping empty parts, so a csv line such as
     * "name,,{a:1,b:2}," gives four fields.
     */
    public static List<String> splitOutsideBrackets(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' || c == '[')
                depth++;
            else if (c == '}' || c == ']')
                depth--;
            else if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }
}
