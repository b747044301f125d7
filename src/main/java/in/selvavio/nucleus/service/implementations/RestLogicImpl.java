/*
 * Parses a query-string style filter such as name==a,b&age>=30 into a map from field name to an
 * operator-first value list. isValidFilter checks that each &-separated clause splits into two
 * sides around its detected operator. getAttributeMap then builds the map that the query builder
 * consumes.
 */
package in.selvavio.nucleus.service.implementations;

import in.selvavio.nucleus.service.interfaces.IRestLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import static in.selvavio.nucleus.config.RestSpecificationConstants.OPERATOR_AND;
import static in.selvavio.nucleus.config.RestSpecificationConstants.OPERATOR_COMMA;

@Service
public class RestLogicImpl implements IRestLogic {

    /**
     * Order matters: the two-character operators come before > and <, so "age>=30" is detected as
     * >= rather than >.
     */
    private static final String[] op = {"==", "!=", ">=", "<=", ">", "<", "=@"};

    @Override
    public boolean isValidFilter(String requestURLParams) {
        if (requestURLParams != null)
            for (String item : requestURLParams.split(OPERATOR_AND))
                if (item.split(getOperator(item, op)).length < 2)
                    return false;
        // A null or empty string is rejected.
        return requestURLParams != null && requestURLParams.length() > 0;
    }

    @Override
    public Map<String, List<String>> getAttributeMap(String filter) {
        String[] filters = filter.split(OPERATOR_AND);
        Map<String, List<String>> filterMap = new HashMap<>();

        for (String item : filters) {
            List<String> mapValues = new ArrayList<>();
            String operator = getOperator(item, op);
            mapValues.add(operator);
            String[] storeSeparator = item.split(operator);
            mapValues.addAll(Arrays.asList(storeSeparator[1].split(OPERATOR_COMMA)));
            // A repeated field name overwrites the earlier clause, because HashMap.put replaces
            // the value.
            filterMap.put(storeSeparator[0], mapValues);
        }

        return filterMap;
    }

    /**
     * Returns the first listed operator found anywhere in the item and falls back to == when none
     * appears; for "abc", splitting on == gives one part, so the clause fails validation.
     */
    private static String getOperator(String item, String[] op) {
        for (String operator : op)
            if (item.indexOf(operator) != -1)
                return operator;
        return op[0];
    }
}
