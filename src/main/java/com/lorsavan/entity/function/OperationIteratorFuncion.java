package com.lorsavan.entity.function;

/**
 * Basic operation with a bean code.
 */
public abstract class OperationIteratorFuncion extends AttributeIteratorFunction {
    /**
     * Starting value, returned as 0.0 when no items were iterated.
     */
    protected double result = 0;

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeName attribute of the entity to evaluate like an equals(). ie: functionary.name
     */
    public OperationIteratorFuncion(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * To work with a single column use bean attribute name or attribute index.
     * @param pAttributeIndex index on returned array used to get number used.
     */
    public OperationIteratorFuncion(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * Using given entity, get the value, validate it, if null then do calc(0), if it is numeric, then do calc(value).
     * @param pCurrentInstance object to evaluate on for current iteration.
     */
    public void execute(Object pCurrentInstance) {
        Object value = getColumnValue(pCurrentInstance);

        // Null is treated as 0, so it still reaches calc and, for example, adds to the Average
        // count.
        if (value == null) {
            calc(0);
        }
        else if (value instanceof Number) {
            // Any Number type is accepted through doubleValue, so large long or BigDecimal values
            // may lose precision.
            calc(((Number) value).doubleValue());
        }
        else {
            // Any other value type stops the iteration with this exception.
            throw new IllegalArgumentException("Class not support implement code here :"
                                               + value.getClass() + " to Number");
        }
    }

    /**
     * Valid operation with current result and given value,
     * <p/>ie if we want to do an summatory then add pValue to result variable.
     * @param pValue value get using getColumnValue(pCurrentInstance).
     */
    protected abstract void calc(double pValue);

    /**
     * Valid operation with current result and given value,
     * by default return the result variable.
     * @return the current result variable.
     */
    public Object getResult() {
        return this.result;
    }
}
