/*
 * Reads the base URL from a ClassAttributes annotation; the annotation's default gives "".
 */
package core.annotations;

public class AttributesConfig {

    public String getBaseURL(ClassAttributes classAttributes) {
        return classAttributes.baseURL();
    }
}
