/*
 * Contract for turning a parsed filter map into a MongoDB Query.
 */
package in.selvavio.nucleus.service.interfaces;

import java.util.List;
import java.util.Map;

import org.springframework.data.mongodb.core.query.Query;

public interface IQueryBuilder {
    Query mongoSearchQuery(Map<String, List<String>> attributeMap);
}
