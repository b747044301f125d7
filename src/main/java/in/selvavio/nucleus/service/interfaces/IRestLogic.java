/*
 * Contract for validating a filter string and parsing it into a field map.
 */
package in.selvavio.nucleus.service.interfaces;

import java.util.List;
import java.util.Map;

public interface IRestLogic {
    boolean isValidFilter(String requestURLParams);
    Map<String, List<String>> getAttributeMap(String filter);
}
