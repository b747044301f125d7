/*
 * Turns a parsed filter map into a MongoDB Query with one criterion per field. Each map value is a
 * list whose first element is an operator token and whose remaining elements are operands, the
 * shape RestLogicImpl.getAttributeMap produces. The criteria are combined with AND. An
 * unrecognised operator stops the build and returns null, so a caller gets either a complete query
 * or none.
 */
package in.selvavio.nucleus.service.implementations;

import in.selvavio.nucleus.service.interfaces.IQueryBuilder;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

import static in.selvavio.nucleus.config.RestSpecificationConstants.*;

@Service
public class QueryBuilderImpl implements IQueryBuilder {
    @Override
    public Query mongoSearchQuery(Map<String, List<String>> attributeMap) {
        // Map keys are unique, so addCriteria never receives the same field twice, which Spring
        // Data would reject.
        Query query = new Query();
        for (Map.Entry<String, List<String>> entryMap : attributeMap.entrySet()) {
            // first element is the operator, the rest are the values
            String operator = entryMap.getValue().get(0);

            // * * * * * MONGO QUERY BUILDERS * * * * *

            switch (operator) {
                // Equality accepts several values: for ["==", "a", "b"] the sublist from index 1
                // is [a, b], which matches documents whose field is a or b.
                case OPERATOR_DOUBLE_EQUAL:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).in(entryMap.getValue().subList(1, entryMap.getValue().size()))
                    );
                    break;

                // Comparison operators use only the operand at index 1 and ignore any further
                // values; the operand stays a String and is never converted to a number or date.
                case OPERATOR_GREATER_THAN_EQUAL:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).gte(entryMap.getValue().get(1))
                    );
                    break;

                case OPERATOR_GREATER_THAN:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).gt(entryMap.getValue().get(1))
                    );
                    break;

                case OPERATOR_LESS_THAN_EQUAL:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).lte(entryMap.getValue().get(1))
                    );
                    break;

                case OPERATOR_LESS_THAN:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).lt(entryMap.getValue().get(1))
                    );
                    break;

                case OPERATOR_NOT_EQUAL:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).ne(entryMap.getValue().get(1))
                    );
                    break;

                // Pattern.quote escapes regex metacharacters, so "a.b" matches the literal text
                // a.b anywhere in the field rather than a, any character, then b.
                case OPERATOR_CONTAINS:
                    query.addCriteria(
                            Criteria.where(entryMap.getKey()).regex(Pattern.quote(entryMap.getValue().get(1)))
                    );
                    break;

                // Returning here discards criteria already added, so callers must handle a null
                // query.
                default:
                    return null;
            }
        }
        return query;
    }
}
