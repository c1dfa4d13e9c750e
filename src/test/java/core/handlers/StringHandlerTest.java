/*
 * Checks that getHashMapFromString splits a csv data row into column values. Commas inside braces
 * or brackets must not cut a value. Each nested value can then be split again with ":".
 */
package core.handlers;

import java.util.HashMap;
import java.util.Map;

import org.testng.Assert;
import org.testng.annotations.Test;

public class StringHandlerTest {

    @Test
    public void splitsPairsOutsideBrackets() {
        HashMap<String, String> row = StringHandler.getHashMapFromString("=",
                "params={page:2,filter:{a:1,b:[1,2]}},body={\"name\":\"neo\",\"job\":\"dev\"},tests={},authorization=");
        Assert.assertEquals(row.get("body"), "{\"name\":\"neo\",\"job\":\"dev\"}");
        Assert.assertEquals(row.get("authorization"), "");
        // "{page:2,filter:{a:1,b:[1,2]}}" loses its outer braces and splits into two pairs, each
        // at its first ":".
        Assert.assertEquals(StringHandler.getHashMapFromString(":", row.get("params")),
                Map.of("page", "2", "filter", "{a:1,b:[1,2]}"));
        Assert.assertTrue(StringHandler.getHashMapFromString(":", row.get("tests")).isEmpty());
        // "" gives one blank part, which is skipped.
        Assert.assertTrue(StringHandler.getHashMapFromString(":", "").isEmpty());
    }
}
