package com.lorsavan.entity.function;

import java.util.ArrayList;
import java.util.List;

/**
 * Command to return any attribute of each entity used on
 * the data array form SQL sentence.
 * <p/>This command is useful when we use SQL sentence without any
 * field name magic, so objects returned by SQL is an array and when
 * it is converted on a list it is a list of arrays, then useful
 * to known how to get attributes from each array inside this list.
 */
public class ColumnList extends AttributeIteratorFunction {
    /**
     * Holds one value per item, in iteration order.
     */
    protected List list = new ArrayList();

    /**
     * Return all values from returned entity by pCurrentColumn attribute
     * with same name as given attribute name.
     * @param pAttributeName attribute get.
     */
    public ColumnList(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * Return the values that contains given index
     * of arrays returned from SQL sentence.
     * @param pAttributeIndex index of value to get in each array returned from SQL sentence.
     */
    public ColumnList(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * Add current column value to the list for current iteration.
     * @param pCurrentInstance object on list to evaluate using index or name to get the instance value.
     */
    public void execute(Object pCurrentInstance) {
        // Null values are added as they are, so the list size equals the number of items iterated.
        Object value = getColumnValue(pCurrentInstance);
        this.list.add(value);
    }

    /**
     * The list of all values used.
     * @return the list of all values used.
     */
    public Object getResult() {
        // The live list is returned, not a copy. Callers that change it change this function's
        // result.
        return this.list;
    }
}
