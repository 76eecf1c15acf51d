/*
 * Turns a dotted field path, split into names, into Realm column keys by walking linked tables one
 * step at a time. For each name except the last, the column must be a link (checked by
 * QueryBuilder's checkLinkType), and the walk moves on to that link's target table. The keys, the
 * final field name, its type and the name of the last table visited are passed to storeResult.
 */
package realm.query;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.List;
import java.util.Locale;
import java.util.Set;

class TableFieldResolver extends QueryBuilder {

    private final Table table;

    TableFieldResolver(Table table, String fieldDescription, Set<RealmFieldType> validInternalColumnTypes, Set<RealmFieldType> validFinalColumnTypes) {
        super(fieldDescription, validInternalColumnTypes, validFinalColumnTypes);
        this.table = table;
    }

    @Override
    protected void resolveFields(List<String> fields) {
        int size = fields.size();
        long columnIndex;
        RealmFieldType type = null;
        long[] columnKeys = new long[size];
        Table t = this.table;
        String fieldName = null, className = null;

        for (int i = 0; i < size; i++) {
            fieldName = fields.get(i);
            // A null or empty element comes from a description such as "a..b" or ".a" and is
            // rejected before any lookup.
            if (fieldName == null || fieldName.length() <= 0) {
                throw new IllegalArgumentException("Invalid query: Field descriptor contains an empty field.  A field description may not begin with or contain adjacent periods ('.').");
            }
            // Taken before the lookup so the error message below and storeResult use the table the
            // current name was looked up in.
            className = t.e();
            columnIndex = t.h(fieldName);
            // A negative index means the field is missing from the current table.
            if (columnIndex >= 0) {
                type = t.getColumnType(columnIndex);
                // Only intermediate names must be links; the last one may be any type, and its
                // type is what storeResult receives.
                if (i < size - 1) {
                    checkLinkType(className, fieldName, type);
                    t = t.getLinkTarget(columnIndex);
                }
                columnKeys[i] = columnIndex;
            } else {
                throw new IllegalArgumentException(String.format(Locale.US, "Invalid query: field '%s' not found in table '%s'.", fieldName, className));
            }
        }

        // The second array is a new, zero-filled array the same length as the column keys.
        storeResult(className, fieldName, type, columnKeys, new long[size]);
    }
}
