package com.lorsavan.entity.function;

/**
 * Command to average all entities' values of an attribute.
 */
public class Average extends OperationIteratorFuncion {
    /**
     * Counts every item, including null values that calc receives as 0.
     */
    protected int count;

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeName attribute of the entity to evaluate like an equals(). ie: funcionario.nombre
     */
    public Average(String pAttributeName) {
        super(pAttributeName);
    }

    /**
     * To work with a single column use bean attribute name ór attribute index.
     * @param pAttributeIndex index on returned array
     * used to set the value used on given object.
     */
    public Average(int pAttributeIndex) {
        super(pAttributeIndex);
    }

    /**
     * Add given value to the result then add 1 to count variable.
     * @param pValue value returned by getColumnValue(pCurrentInstance).
     */
    protected void calc(double pValue) {
        this.result += pValue;
        this.count ++;
    }

    /**
     * Divide the sum on count.
     * @return result of this function.
     */
    public Object getResult() {
        // This is double division. Values 2, null and 4 give 6 / 3 = 2.0. With no items it gives
        // 0.0 / 0, which is NaN.
        return this.result / this.count;
    }
}
