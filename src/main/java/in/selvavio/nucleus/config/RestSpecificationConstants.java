/*
 * Holds the operator tokens used when filter strings are parsed and Mongo queries are built; the
 * query builder's switch matches these exact strings.
 */
package in.selvavio.nucleus.config;

public class RestSpecificationConstants {
    public static final String OPERATOR_AND="&";
    public static final String OPERATOR_COMMA=",";
    public static final String OPERATOR_DOUBLE_EQUAL="==";
    public static final String OPERATOR_GREATER_THAN_EQUAL=">=";
    public static final String OPERATOR_GREATER_THAN=">";
    public static final String OPERATOR_LESS_THAN_EQUAL="<=";
    public static final String OPERATOR_LESS_THAN="<";
    public static final String OPERATOR_NOT_EQUAL="!=";
    /**
     * Contains match; the value is searched for as literal text.
     */
    public static final String OPERATOR_CONTAINS="=@";
}
